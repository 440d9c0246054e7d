/*
 * Models a message made of a request code, a method string and a nested Data payload of three
 * strings; each accessor reads or assigns its field directly.
 */
package cn.evmerix.data.data.bean.taobao;

public class TaobaokeBean {

    public String requestCode;
    public String method;
    /**
     * Stays null until setData is called; getData hands back this same reference, not a copy.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public String getMethod() {
        return method;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Data is a non-static inner class, so every instance belongs to an enclosing TaobaokeBean and
     * outside code must create it as outer.new Data().
     */
    public class Data {

        public String type;
        public String href;
        public String tao_id;

        public String getHref() {
            return href;
        }

        public String getTao_id() {
            return tao_id;
        }

        public String getType() {
            return type;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setTao_id(String tao_id) {
            this.tao_id = tao_id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
