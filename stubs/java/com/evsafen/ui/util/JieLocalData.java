// Stands in for the com.evsafen.ui library (its line data files).
package com.evsafen.ui.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A data file of lines: the asset name (isAssets) or the file name in the app's files dir.
 * Saving always writes the files dir file.
 */
public class JieLocalData {

    private final String name;
    private final boolean isAssets;

    public JieLocalData(String name, boolean isAssets) {
        this.name = name;
        this.isAssets = isAssets;
    }

    /**
     * The non-empty lines of the file (none when it is missing).
     */
    public ArrayList<String> getDataList() {
        String text = "";
        if (isAssets) {
            text = JieIOTools.readAssets(name);
        } else if (getFile().exists()) {
            try (InputStream in = new FileInputStream(getFile())) {
                text = JieIOTools.readString(in);
            } catch (IOException e) {
                JiePrint.print(e);
            }
        }
        ArrayList<String> lines = new ArrayList<>();
        for (String line : text.split("\r?\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line);
            }
        }
        return lines;
    }

    public void saveDataList(ArrayList<String> lines) {
        try (OutputStream out = new FileOutputStream(getFile())) {
            out.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            JiePrint.print(e);
        }
    }

    private File getFile() {
        return new File(EvsaFenTools.getContext().getFilesDir(), name);
    }
}
