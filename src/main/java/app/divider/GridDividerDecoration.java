/*
 * Reserves gaps between the items of a RecyclerView and fills them with a solid colour, treating
 * lists and uniform grids as rows and columns. getItemOffsets and onDraw both classify each item
 * by its layout position as lying on the top, bottom, left or right edge of that grid, using the
 * static edge helpers. Inner sides get half a divider of space and outer sides get none. onDraw
 * repeats the same classification, so each strip painted by the shared DividerDrawer lands in
 * space that getItemOffsets reserved. Staggered grids get half a divider on every side regardless
 * of position.
 */
package app.divider;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A {@link RecyclerView.ItemDecoration} that can be used as a divider in a RecyclerView.
 *
 */
public final class GridDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Configured once in the constructor with the colour drawable and the same half-size offsets
     * used for spacing, so painted strips match the reserved gaps.
     */
    private final DividerDrawer drawer;
    /**
     * Half the divider size, rounded; two neighbouring items each reserve this much, so the
     * visible gap between them is about dividerSize.
     */
    private final int horizontalOffset;
    private final int verticalOffset;

    /**
     * Constructor
     * @param dividerSize - the divider size in pixels
     * @param color - the devider color as an ARGB integer.
     */
    public GridDividerDecoration(@ColorInt int color, int dividerSize) {
        // For dividerSize 5 this gives Math.round(2.5) = 3, so the gap between two items becomes
        // 6; even sizes split exactly, odd sizes widen by one pixel.
        horizontalOffset = Math.round(dividerSize / 2.0f);
        verticalOffset = Math.round(dividerSize / 2.0f);

        // A fully transparent colour is left as it is, so getItemOffsets still reserves the gaps
        // but the strips paint nothing visible.
        if(Color.alpha(color) != 0) {
            // make any color that is not fully transparent fully opaque
            color = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
        }

        // One drawable serves every strip; DividerDrawer moves its bounds before each draw, so
        // onDraw allocates nothing per strip.
        ColorDrawable drawable = new ColorDrawable(color);
        DividerDrawer drawer = new DividerDrawer();
        drawer.drawable = drawable;
        drawer.horizontalOffset = horizontalOffset;
        drawer.verticalOffset = verticalOffset;
        this.drawer = drawer;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // ItemDecoration methods
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // GridLayoutManager extends LinearLayoutManager, so this branch covers plain lists and
        // uniform grids; StaggeredGridLayoutManager is taken at the end, and any other layout
        // manager leaves outRect as it was passed in.
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if(lm instanceof LinearLayoutManager) {
            // Inside this branch lm is always a LinearLayoutManager, so the first arm of the
            // ternary is the one taken.
            final int orientation =
                    (lm instanceof LinearLayoutManager)
                            ? ((LinearLayoutManager) lm).getOrientation()
                            : (lm instanceof StaggeredGridLayoutManager)
                                    ? ((StaggeredGridLayoutManager) lm).getOrientation()
                                    : OrientationHelper.VERTICAL;

            // Layout position rather than adapter position, so the edge tests follow the items as
            // currently laid out.
            final int position = parent.getChildLayoutPosition(view);
            // A plain LinearLayoutManager counts as a grid with one span, which lets the edge
            // helpers treat a list as a single column or a single row.
            final int spanCount =
                    (lm instanceof GridLayoutManager)
                            ? ((GridLayoutManager) lm).getSpanCount()
                            : (lm instanceof StaggeredGridLayoutManager)
                                    ? ((StaggeredGridLayoutManager) lm).getSpanCount()
                                    : 1;
            // The bottom and right tests need the total count to find which items sit in the last
            // row or column.
            final int itemCount = lm.getItemCount();

            // In a vertical grid positions fill rows left to right; with 3 spans, position 4 sits
            // in row 1, column 1, counting from 0.
            if(orientation ==  RecyclerView.VERTICAL) {
                final boolean isTopEdge = isTopEdge(OrientationHelper.VERTICAL, position, spanCount);
                final boolean isBottomEdge = isBottomEdge(OrientationHelper.VERTICAL, position, spanCount, itemCount);
                final boolean isLeftEdge = isLeftEdge(OrientationHelper.VERTICAL, position, spanCount);
                final boolean isRightEdge = isRightEdge(OrientationHelper.VERTICAL, position, spanCount, itemCount);

                // A single-column list has no side neighbours and both side tests are true, so
                // only top and bottom offsets are set.
                if(spanCount == 1) {
                    // A list holding exactly one item gets no space at all.
                    if(isTopEdge && isBottomEdge) {
                        outRect.set(0, 0, 0, 0);
                    } else if(isTopEdge) {
                        outRect.set(0, 0, 0, verticalOffset);
                    } else if(isBottomEdge) {
                        outRect.set(0, verticalOffset, 0, 0);
                    } else {
                        outRect.set(0, verticalOffset, 0, verticalOffset);
                    }
                } else {
                    // Corners are tested before plain edges so an item on two outer sides gets 0
                    // on both; outRect.set takes left, top, right, bottom in that order.
                    if (isTopEdge && isLeftEdge) {
                        outRect.set(0, 0, horizontalOffset, verticalOffset);
                    } else if (isTopEdge && isRightEdge) {
                        outRect.set(horizontalOffset, 0, 0, verticalOffset);
                    } else if (isBottomEdge && isLeftEdge) {
                        outRect.set(0, verticalOffset, horizontalOffset, 0);
                    } else if (isBottomEdge && isRightEdge) {
                        outRect.set(horizontalOffset, verticalOffset, 0, 0);
                    } else if (isTopEdge) {
                        outRect.set(horizontalOffset, 0, horizontalOffset, verticalOffset);
                    } else if (isBottomEdge) {
                        outRect.set(horizontalOffset, verticalOffset, horizontalOffset, 0);
                    } else if (isLeftEdge) {
                        outRect.set(0, verticalOffset, horizontalOffset, verticalOffset);
                    } else if (isRightEdge) {
                        outRect.set(horizontalOffset, verticalOffset, 0, verticalOffset);
                    } else {
                        // An interior item reserves half a divider on every side, matching the
                        // half each neighbour reserves toward it.
                        outRect.set(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset);
                    }
                }
            } else {
                // In a horizontal grid positions fill columns top to bottom, so the helpers swap
                // the roles of rows and columns.
                final boolean isTopEdge = isTopEdge(OrientationHelper.HORIZONTAL, position, spanCount);
                final boolean isBottomEdge = isBottomEdge(OrientationHelper.HORIZONTAL, position, spanCount, itemCount);
                final boolean isLeftEdge = isLeftEdge(OrientationHelper.HORIZONTAL, position, spanCount);
                final boolean isRightEdge = isRightEdge(OrientationHelper.HORIZONTAL, position, spanCount, itemCount);

                // A single-row horizontal list separates items only left to right; top and bottom
                // stay 0 because both of those tests are true.
                if(spanCount == 1) {
                    if(isLeftEdge && isRightEdge) {
                        outRect.set(0, 0, 0, 0);
                    } else if(isLeftEdge) {
                        outRect.set(0, 0, horizontalOffset, 0);
                    } else if(isRightEdge) {
                        outRect.set(horizontalOffset, 0, 0, 0);
                    } else {
                        outRect.set(horizontalOffset, 0, horizontalOffset, 0);
                    }
                } else {
                    // Same corner-first ordering as the vertical grid, with the left and right
                    // edges checked before top and bottom.
                    if (isLeftEdge && isTopEdge) {
                        outRect.set(0, 0, horizontalOffset, verticalOffset);
                    } else if (isLeftEdge && isBottomEdge) {
                        outRect.set(0, verticalOffset, horizontalOffset, 0);
                    } else if (isRightEdge && isTopEdge) {
                        outRect.set(horizontalOffset, 0, 0, verticalOffset);
                    } else if (isRightEdge && isBottomEdge) {
                        outRect.set(horizontalOffset, verticalOffset, 0, 0);
                    } else if (isLeftEdge) {
                        outRect.set(0, verticalOffset, horizontalOffset, verticalOffset);
                    } else if (isRightEdge) {
                        outRect.set(horizontalOffset, verticalOffset, 0, verticalOffset);
                    } else if (isTopEdge) {
                        outRect.set(horizontalOffset, 0, horizontalOffset, verticalOffset);
                    } else if (isBottomEdge) {
                        outRect.set(horizontalOffset, verticalOffset, horizontalOffset, 0);
                    } else {
                        outRect.set(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset);
                    }
                }
            }
        } else {
            // Staggered items get a uniform half divider on all sides, so even the outermost items
            // keep space against the RecyclerView's borders.
            if(lm instanceof StaggeredGridLayoutManager) {
                outRect.set(horizontalOffset, verticalOffset, horizontalOffset, verticalOffset);
                return;
            }
        }
    }

    /**
     * Runs before the item views are drawn, so the strips lie underneath the children; each strip
     * is painted only on a side that got a non-zero offset, keeping it inside reserved space.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Derived the same way as in getItemOffsets; for a staggered grid both values are computed
        // here but its branch below does not use them.
        final int orientation =
                (lm instanceof LinearLayoutManager)
                        ? ((LinearLayoutManager) lm).getOrientation()
                        : (lm instanceof StaggeredGridLayoutManager)
                                ? ((StaggeredGridLayoutManager) lm).getOrientation()
                                : OrientationHelper.VERTICAL;
        final int spanCount =
                (lm instanceof GridLayoutManager)
                        ? ((GridLayoutManager) lm).getSpanCount()
                        : (lm instanceof StaggeredGridLayoutManager)
                                ? ((StaggeredGridLayoutManager) lm).getSpanCount()
                                : 1;
        // Only attached children are visited, so items scrolled off screen are never painted.
        final int childCount = lm.getChildCount();

        if(lm instanceof LinearLayoutManager) {
            // Paired with the restore after the loop, so the canvas state is handed back to
            // RecyclerView as it was.
            c.save();
            for(int i = 0; i < childCount; ++i) {
                final View child = lm.getChildAt(i);
                final int position = parent.getChildLayoutPosition(child);

                if(orientation == RecyclerView.VERTICAL) {
                    final boolean isTopEdge = isTopEdge(OrientationHelper.VERTICAL, position, spanCount);
                    final boolean isBottomEdge = isBottomEdge(OrientationHelper.VERTICAL, position, spanCount, lm.getItemCount());
                    final boolean isLeftEdge = isLeftEdge(OrientationHelper.VERTICAL, position, spanCount);
                    final boolean isRightEdge = isRightEdge(OrientationHelper.VERTICAL, position, spanCount, lm.getItemCount());

                    if(spanCount == 1) {
                        // A lone item has no neighbours, so nothing is drawn, matching its zero
                        // offsets.
                        if(isTopEdge && isBottomEdge) {
                            // Do nothing
                        } else if(isTopEdge) {
                            // The first item paints only below itself; the next item paints the
                            // other half of that gap with drawTop, the two verticalOffset strips
                            // together filling the 2 × verticalOffset gap.
                            drawer.drawBottom(child, c);
                        } else if(isBottomEdge) {
                            drawer.drawTop(child, c);
                        } else {
                            drawer.drawTop(child, c);
                            drawer.drawBottom(child, c);
                        }
                    } else {
                        // Each case draws exactly the sides that received a non-zero offset in the
                        // matching case of getItemOffsets, so the outer borders stay unpainted.
                        if (isTopEdge && isLeftEdge) {
                            drawer.drawRight(child, c);
                            drawer.drawBottom(child, c);
                        } else if (isTopEdge && isRightEdge) {
                            drawer.drawLeft(child, c);
                            drawer.drawBottom(child, c);
                        } else if (isBottomEdge && isLeftEdge) {
                            drawer.drawTop(child, c);
                            drawer.drawRight(child, c);
                        } else if (isBottomEdge && isRightEdge) {
                            drawer.drawLeft(child, c);
                            drawer.drawTop(child, c);
                        } else if (isTopEdge) {
                            drawer.drawLeft(child, c);
                            drawer.drawRight(child, c);
                            drawer.drawBottom(child, c);
                        } else if (isBottomEdge) {
                            drawer.drawLeft(child, c);
                            drawer.drawTop(child, c);
                            drawer.drawRight(child, c);
                        } else if (isLeftEdge) {
                            drawer.drawTop(child, c);
                            drawer.drawRight(child, c);
                            drawer.drawBottom(child, c);
                        } else if (isRightEdge) {
                            drawer.drawLeft(child, c);
                            drawer.drawTop(child, c);
                            drawer.drawBottom(child, c);
                        } else {
                            // Interior items draw all four sides; since side strips extend past
                            // the child's corners by the offsets, the crossings between rows and
                            // columns are filled too.
                            drawer.drawLeft(child, c);
                            drawer.drawTop(child, c);
                            drawer.drawRight(child, c);
                            drawer.drawBottom(child, c);
                        }
                    }
                } else {
                    final boolean isTopEdge = isTopEdge(OrientationHelper.HORIZONTAL, position, spanCount);
                    final boolean isBottomEdge = isBottomEdge(OrientationHelper.HORIZONTAL, position, spanCount, lm.getItemCount());
                    final boolean isLeftEdge = isLeftEdge(OrientationHelper.HORIZONTAL, position, spanCount);
                    final boolean isRightEdge = isRightEdge(OrientationHelper.HORIZONTAL, position, spanCount, lm.getItemCount());

                    // Mirrors the single-column case with the axis turned, painting only left and
                    // right strips.
                    if(spanCount == 1) {
                        if(isLeftEdge && isRightEdge) {
                            // Do nothing.
                        } else if(isLeftEdge) {
                            drawer.drawRight(child, c);
                        } else if(isRightEdge) {
                            drawer.drawLeft(child, c);
                        } else {
                            drawer.drawLeft(child, c);
                            drawer.drawRight(child, c);
                        }
                    } else {
                        // Follows the horizontal-grid cases of getItemOffsets one for one, so each
                        // strip has its reserved space.
                        if (isLeftEdge && isTopEdge) {
                            drawer.drawRight(child, c);
                            drawer.drawBottom(child, c);
                        } else if (isLeftEdge && isBottomEdge) {
                            drawer.drawTop(child, c);
                            drawer.drawRight(child, c);
                        } else if (isRightEdge && isTopEdge) {
                            drawer.drawLeft(child, c);
                            drawer.drawBottom(child, c);
                        } else if (isRightEdge && isBottomEdge) {
                            drawer.drawLeft(child, c);
                            drawer.drawTop(child, c);
                        } else if (isLeftEdge) {
                            drawer.drawTop(child, c);
                            drawer.drawRight(child, c);
                            drawer.drawBottom(child, c);
                        } else if (isRightEdge) {
                            drawer.drawLeft(child, c);
                            drawer.drawTop(child, c);
                            drawer.drawBottom(child, c);
                        } else if (isTopEdge) {
                            drawer.drawLeft(child, c);
                            drawer.drawRight(child, c);
                            drawer.drawBottom(child, c);
                        } else if (isBottomEdge) {
                            drawer.drawLeft(child, c);
                            drawer.drawTop(child, c);
                            drawer.drawRight(child, c);
                        } else {
                            drawer.drawLeft(child, c);
                            drawer.drawTop(child, c);
                            drawer.drawRight(child, c);
                            drawer.drawBottom(child, c);
                        }
                    }
                }
            }
            c.restore();
        } else {
            // Every child draws all four sides, matching the uniform offsets, so no position test
            // is needed.
            if(lm instanceof StaggeredGridLayoutManager) {
                c.save();
                for(int i = 0; i < childCount; ++i) {
                    final View child = lm.getChildAt(i);
                    drawer.drawLeft(child, c);
                    drawer.drawTop(child, c);
                    drawer.drawRight(child, c);
                    drawer.drawBottom(child, c);
                }
                c.restore();
                return;
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // Helper methods
    //
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static boolean isLeftEdge(
            int orientation,
            int itemPosition,
            int spanCount) {
        // In a vertical grid the column index is position % spanCount, so column 0 is the left
        // edge and a one-span list is always on it; in a horizontal grid the first spanCount
        // positions fill the first column.
        if(orientation ==  OrientationHelper.VERTICAL) {
            if(spanCount == 1) {
                return true;
            } else {
                return (itemPosition % spanCount) == 0;
            }
        } else {
            return itemPosition < spanCount;
        }
    }

    /**
     * Mirror of isLeftEdge with the axes swapped: vertically the first spanCount positions form
     * the top row; horizontally position % spanCount == 0 marks the first cell of a column, so
     * with 3 spans positions 0, 3 and 6.
     */
    public static boolean isTopEdge(
            int orientation,
            int itemPosition,
            int spanCount) {
        if(orientation == OrientationHelper.VERTICAL) {
            return itemPosition < spanCount;
        } else {
            if(spanCount == 1) {
                return true;
            } else {
                return (itemPosition % spanCount) == 0;
            }
        }
    }

    /**
     * Vertically the last slot of each row is the right edge, so with 3 spans positions 2, 5 and
     * 8; horizontally the item must lie in the final column, found as below.
     */
    public static boolean isRightEdge(
            int orientation,
            int itemPosition,
            int spanCount,
            int itemCount) {
        if(orientation == OrientationHelper.VERTICAL) {
            if(spanCount == 1) {
                return true;
            } else {
                return ((itemPosition + 1) % spanCount) == 0;
            }
        } else {
            if(spanCount == 1) {
                return itemPosition + 1 == itemCount;
            } else {
                // columnCount is itemCount divided by spanCount, rounded up; with 7 items and 3
                // spans it is 2 + 1 = 3.
                final int remainder = (itemCount % spanCount);
                final int columnCount = ((itemCount - remainder) / spanCount) + ((remainder > 0) ? 1 : 0);
                final int absPosition = itemPosition + 1;
                // The item's 1-based column is absPosition / spanCount when it ends a column,
                // otherwise one more than the whole part; position 6 gives absPosition 7, offset
                // 1, column (7 - 1) / 3 + 1 = 3, equal to columnCount, so it is on the right edge.
                final int offset = absPosition % spanCount;
                if (offset == 0) {
                    return columnCount == (absPosition / spanCount);
                } else {
                    return columnCount == (((absPosition - offset) / spanCount) + 1);
                }
            }
        }
    }

    /**
     * Same arithmetic as isRightEdge with the axes swapped: the last row for vertical grids, the
     * last slot of each column for horizontal ones.
     */
    public static boolean isBottomEdge(
            int orientation,
            int itemPosition,
            int spanCount,
            int itemCount) {
        if(orientation == OrientationHelper.VERTICAL) {
            if(spanCount == 1) {
                return itemPosition + 1 == itemCount;
            } else {
                // Here columnCount counts rows: 7 items in 3 spans give 3. Position 5 has
                // absPosition 6 and offset 0, so its row is 6 / 3 = 2 and it still gets a bottom
                // offset; only position 6 lies in row 3.
                final int remainder = (itemCount % spanCount);
                final int columnCount = ((itemCount - remainder) / spanCount) + ((remainder > 0) ? 1 : 0);
                final int absPosition = itemPosition + 1;
                final int offset = absPosition % spanCount;
                if (offset == 0) {
                    return columnCount == (absPosition / spanCount);
                } else {
                    return columnCount == (((absPosition - offset) / spanCount) + 1);
                }
            }
        } else {
            // A one-span horizontal list is one row, so every item is on the bottom edge;
            // otherwise the last cell of each column is.
            if(spanCount == 1) {
                return true;
            } else {
                return ((itemPosition + 1) % spanCount) == 0;
            }
        }
    }
}
