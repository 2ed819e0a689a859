// Stand-in for the SlidingRootNav library's SlidingRootNav (not served here): the handle that opens
// and closes the side menu made by SlidingRootNavBuilder.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {
    void openMenu(boolean animated);

    void closeMenu(boolean animated);
}
