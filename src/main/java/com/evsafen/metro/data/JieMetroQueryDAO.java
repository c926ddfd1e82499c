/*
 * Formats the present moment as a 24-hour HH:mm string, for example 08:05.
 */
package com.evsafen.metro.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Query defaults.
 */
public class JieMetroQueryDAO {

    // 取得現在時間（HH:mm）
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm", Locale.TAIWAN).format(new Date());
    }
}
