/*
 * Rewrites an HTML fragment for in-app display with Jsoup: images take full width with automatic
 * height, videos full width and half height, and every link's href becomes "#"; the returned
 * string is the whole re-serialized document.
 */
package com.solviren.pingtai.until;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class getHtmlwith {
    public static  String Html(String html) {
        Document document = Jsoup.parse(html);
        Elements lis = document.getElementsByTag("img");
        for (Element li : lis) {
            //设置宽和高,宽为屏幕的宽,这样图片不会超出屏幕
            li.attr("width", "100%").attr("height", "auto");
        }
        Elements lis1 = document.getElementsByTag("video");
        for(Element li:lis1){
            li.attr("width", "100%").attr("height", "50%");
        }
        Elements lis2= document.getElementsByTag("a");
        for(Element li:lis2){
            li.attr("href", "#");
        }
        // Only the first anchor's text is replaced, and only when the raw input contains a closing
        // anchor tag.
        if(html.contains("</a>")){
            Element file = document.selectFirst("a");
            file.text("伏生新闻,努力开发中......");

        }
        return document.toString();
    }
}
