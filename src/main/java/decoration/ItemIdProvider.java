/*
 * Declares how an item exposes a long id and an int type.
 */
package decoration;

public interface ItemIdProvider {

    long getItemId();

    int getItemType();
}
