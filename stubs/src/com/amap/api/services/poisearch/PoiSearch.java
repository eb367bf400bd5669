// Stand-in for AMap search's com.amap.api.services.poisearch.PoiSearch (the served search 7.9.0 asks AMap's online
// POI service, which cannot be reached here): searches a small table of the places the app's data knows (the
// seed's warehouses, stores, markets and addresses) for the keyword in a place's name or address, in the query's
// city ("济南" and "济南市" are one city; with cityLimit off, places elsewhere follow the city's own), and answers
// one page through the listener on the main thread, code 1000 on success, as the real search does.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int SUCCESS = 1000;

    /** id, name, address, city, latitude, longitude. */
    private static final String[][] PLACES = {
            {"P1", "美鲜一号冷库", "浦东新区冷链路1号", "上海市", "31.2216", "121.5447"},
            {"P2", "美鲜二号冷库", "大兴区冷库路8号", "北京市", "39.7285", "116.3383"},
            {"P3", "美鲜浦东门店", "浦东新区张杨路500号", "上海市", "31.2304", "121.5273"},
            {"P4", "济南七里堡蔬菜批发市场", "历城区七里堡路", "济南市", "36.6935", "117.0560"},
            {"P5", "济南匡山农产品综合市场", "槐荫区经十西路", "济南市", "36.6640", "116.9470"},
            {"P6", "经十路100号", "历下区经十路100号", "济南市", "36.6512", "117.1201"},
            {"P7", "经七路200号", "槐荫区经七路200号", "济南市", "36.6588", "116.9637"},
            {"P8", "堤口路88号", "天桥区堤口路88号", "济南市", "36.6853", "116.9890"},
            {"P9", "经四路66号", "市中区经四路66号", "济南市", "36.6622", "116.9916"},
            {"P10", "北园大街500号", "天桥区北园大街500号", "济南市", "36.6900", "117.0050"},
            {"P11", "干将路10号", "姑苏区干将路10号", "苏州市", "31.3050", "120.6230"},
            {"P12", "漕溪路2号", "徐汇区漕溪路2号", "上海市", "31.1900", "121.4370"},
    };

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (query == null || query.query == null || query.query.trim().isEmpty()) {
                    listener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                listener.onPoiSearched(new PoiResult(query, search(query)), SUCCESS);
            }
        });
    }

    private static ArrayList<PoiItem> search(Query q) {
        String keyword = q.query.trim().toLowerCase();
        String city = cityName(q.city);
        List<String[]> inCity = new ArrayList<>();
        List<String[]> elsewhere = new ArrayList<>();
        for (String[] p : PLACES) {
            if (!p[1].toLowerCase().contains(keyword) && !p[2].toLowerCase().contains(keyword)) {
                continue;
            }
            if (city.isEmpty() || cityName(p[3]).equals(city)) {
                inCity.add(p);
            } else if (!q.cityLimit) {
                elsewhere.add(p);
            }
        }
        inCity.addAll(elsewhere);
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(q.pageNum - 1, 0) * q.pageSize;
        for (int i = from; i < inCity.size() && page.size() < q.pageSize; i++) {
            String[] p = inCity.get(i);
            page.add(new PoiItem(p[0], new LatLonPoint(Double.parseDouble(p[4]), Double.parseDouble(p[5])), p[1], p[2]));
        }
        return page;
    }

    private static String cityName(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum = 1;

        /** Keyword, place type and city ("" for the whole country); the table keeps no types, so any type matches. */
        public Query(String query, String category, String city) {
            this.query = query;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 also asks for the first page. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
