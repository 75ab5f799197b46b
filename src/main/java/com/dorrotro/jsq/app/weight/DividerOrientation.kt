/*
 * Lists the three ways a divider can be oriented.
 */
package com.dorrotro.jsq.app.weight

enum class DividerOrientation {
    VERTICAL,
    HORIZONTAL,
    GRID;
}
