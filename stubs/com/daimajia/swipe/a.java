// Stand-in for the swipe layout's listener: told when a row's swipe opens or closes it.
package com.daimajia.swipe;

public interface a {
    void onOpen(SwipeLayout layout);

    void onClose(SwipeLayout layout);
}
