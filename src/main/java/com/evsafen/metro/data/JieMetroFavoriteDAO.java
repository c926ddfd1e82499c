package com.evsafen.metro.data;

import com.evsafen.metro.vo.JieMetroFavorite;
import com.evsafen.ui.util.JieArrayListTools;
import com.evsafen.ui.util.JieLocalData;
import com.evsafen.ui.util.JieObjectTools;

import java.util.ArrayList;

/**
 * Favourite routes, one JSON a line in the app's own files, in the order the user keeps them.
 * Every call reads the file, so what is saved is what the next screen (or the next start) sees.
 */
public class JieMetroFavoriteDAO {

    private static final String FAVORITE_FILE_NAME = "MetroFavorite.data";

    /**
     * A new list each call: the favourites screen swaps and removes by index in its own list and
     * here, so sharing one list would apply each change twice.
     */
    public static ArrayList<JieMetroFavorite> getFavoriteList() {
        ArrayList<JieMetroFavorite> favoriteList = new ArrayList<>();
        for (String favoriteData : new JieLocalData(FAVORITE_FILE_NAME, false).getDataList()) {
            favoriteList.add((JieMetroFavorite) JieObjectTools.JSONToObject(favoriteData, JieMetroFavorite.class));
        }
        return favoriteList;
    }

    // 儲存最愛路線
    private static void saveFavoriteList(ArrayList<JieMetroFavorite> favoriteList) {
        ArrayList<String> dataList = new ArrayList<>();
        for (JieMetroFavorite favorite : favoriteList) {
            dataList.add(JieObjectTools.objectToJSON(favorite));
        }
        new JieLocalData(FAVORITE_FILE_NAME, false).saveDataList(dataList);
    }

    public static boolean contains(JieMetroFavorite favorite) {
        return getFavoriteList().contains(favorite);
    }

    // 加入最愛路線，已存在時不重複加入
    public static void insert(JieMetroFavorite favorite) {
        ArrayList<JieMetroFavorite> favoriteList = getFavoriteList();
        if (!favoriteList.contains(favorite)) {
            favoriteList.add(favorite);
            saveFavoriteList(favoriteList);
        }
    }

    public static void remove(JieMetroFavorite favorite) {
        ArrayList<JieMetroFavorite> favoriteList = getFavoriteList();
        if (favoriteList.remove(favorite)) {
            saveFavoriteList(favoriteList);
        }
    }

    // 交換兩筆最愛路線的順序
    public static void swap(int position1, int position2) {
        ArrayList<JieMetroFavorite> favoriteList = getFavoriteList();
        JieArrayListTools.swap(favoriteList, position1, position2);
        saveFavoriteList(favoriteList);
    }
}
