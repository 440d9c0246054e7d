/*
 * Holds one goods category with its parent links, level, sort order and timestamps.
 */
package cn.evmerix.data.data.bean.goods;

public class ItemTypeBean {/*物品种类*/
    public int id;//种类ID
    public String name;//种类名称
    public int parent_id;//父ID
    public String path;
    public int pid;
    public String value;//种类值
    public int level;
    public int sort;
    public long created_at;//创建时间
    public long updated_at;//更新时间

    public boolean isSelected;


    /**
     * finalize only delegates to the superclass and adds no behaviour.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
