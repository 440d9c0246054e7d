/*
 * Mutable page data held in public fields; items starts as an empty ArrayList, and each Item's
 * constructor sets name, code and price but leaves index at 0 until assigned.
 */
package app.bean;

import java.util.ArrayList;
import java.util.List;

public class PageBean {

    public String title;
    public int count;
    public boolean enabled;
    public Double amount;
    public Long timestamp;
    public List<Item> items=new ArrayList<>();

    public static class Item {

        public String name;
        public String code;
        public Double price;
        public int index;

        public Item(String name, String code, Double price) {
            this.name = name;
            this.code = code;
            this.price = price;
        }
    }
}
