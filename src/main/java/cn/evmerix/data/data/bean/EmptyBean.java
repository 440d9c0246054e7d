package cn.evmerix.data.data.bean;

/**
 * 文件描述：空对象解析
 */


public class EmptyBean {
}
