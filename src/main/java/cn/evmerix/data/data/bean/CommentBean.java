package cn.evmerix.data.data.bean;

/**
 * A show-order review written on a trade item.
 */
public class CommentBean {
}
