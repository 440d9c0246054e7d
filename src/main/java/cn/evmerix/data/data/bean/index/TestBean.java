/*
 * Declares an empty public class with no fields or methods.
 */
package cn.evmerix.data.data.bean.index;

public class TestBean {
}
