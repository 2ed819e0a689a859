package app.base;

/**
 * Click callback of a list item: receives the tapped item's adapter position.
 */
public interface Marker extends BaseInterface {
    void onItemClick(int position);
}
