/*
 * Declares an empty public class that holds no state and no behavior.
 */
package app.stub;

public class TokenStub {
}
