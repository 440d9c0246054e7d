package app.stub2;

/**
 * 空实现类
 */
public class EmptyStub {

}
