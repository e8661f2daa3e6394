/*
 * Empty public class with no fields, methods or declared constructor.
 */
package app.subscribe.placeholder;

public class Placeholder {
}
