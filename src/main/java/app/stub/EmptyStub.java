package app.stub;

/**
 * 空实现类
 */
public class EmptyStub {

}
