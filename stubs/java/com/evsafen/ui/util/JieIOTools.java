// Stands in for the com.evsafen.ui library (its file tools).
package com.evsafen.ui.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class JieIOTools {

    /**
     * The asset file as UTF-8 text, "" when it is missing.
     */
    public static String readAssets(String name) {
        try (InputStream in = EvsaFenTools.getContext().getAssets().open(name)) {
            return readString(in);
        } catch (IOException e) {
            JiePrint.print("No asset " + name);
            return "";
        }
    }

    static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
