/*
 * Declares an empty type with no fields or methods of its own.
 */
package renvolia.mobile.framework.serialization;

public class DAOAdConfig {
}
