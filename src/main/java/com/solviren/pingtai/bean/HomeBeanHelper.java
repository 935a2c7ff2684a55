/*
 * Gson model of the home feed data: the carousel list sits directly under lunbo, while the news
 * items are nested one level deeper in news_list.list.
 */
package com.solviren.pingtai.bean;

import java.util.List;

/** The "data" of the home feed: the carousel and the first news. */
public class HomeBeanHelper {
    /**
     * Null, not an empty list, when the key is absent.
     */
    private List<HomeLunBoInfo> lunbo;
    /**
     * An extra wrapper level, so both news_list and its list must be non-null before indexing.
     */
    private NewsList news_list;

    public List<HomeLunBoInfo> getLunbo() {
        return lunbo;
    }

    public void setLunbo(List<HomeLunBoInfo> lunbo) {
        this.lunbo = lunbo;
    }

    public NewsList getNews_list() {
        return news_list;
    }

    public void setNews_list(NewsList news_list) {
        this.news_list = news_list;
    }

    public static class NewsList {
        private List<HomeNewsInfo> list;

        public List<HomeNewsInfo> getList() {
            return list;
        }

        public void setList(List<HomeNewsInfo> list) {
            this.list = list;
        }
    }
}
