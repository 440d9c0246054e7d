/*
 * Carries a single boolean success flag, which starts false when created.
 */
package cn.evmerix.data.data.bean;

/**
 * 文件描述：项目通用的成功结果
 */
public class CommonSuccessBean {
    public boolean success;
}
