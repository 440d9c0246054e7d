/*
 * Final class with no fields or methods, only its implicit constructor.
 */
package app.user.model;

public final class EmptyModel {

}
