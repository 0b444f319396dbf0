/*
 * Orders CountryCodeItemVo items by sortOrder, then by id, for sorting country-code lists.
 */
package app.callback;

import com.lorvovo.chat.api.common.CountryCodeItemVo;


import java.util.Comparator;

/**
 * 按 kind 分派的 Comparator：
 * <ol>
 *   <li>国家码：按 sortOrder 升序，相同时按 id 升序（空值视为 0）；</li>
 *   <li>相册目录：交给 SortUtils 比较；</li>
 *   <li>会话：交给 ConversationManager 比较。</li>
 * </ol>
 */
public final class SortComparator implements Comparator {
    public final int kind; // 0=国家码, 1=相册目录, 其他=会话

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The switch has only a default branch, so every kind compares both arguments as
        // CountryCodeItemVo.
        switch (kind) {
            default: {
                CountryCodeItemVo x = (CountryCodeItemVo) a;
                CountryCodeItemVo y = (CountryCodeItemVo) b;
                // A null sortOrder or id counts as 0. For example, orders 1 and 2 give a negative
                // result, and equal orders with ids 5 and 3 give a positive one. Integer.compare
                // and Long.compare avoid the overflow a subtraction could hit.
                int leftOrder = x.getSortOrder() != null ? x.getSortOrder() : 0;
                int rightOrder = y.getSortOrder() != null ? y.getSortOrder() : 0;
                if (leftOrder != rightOrder) {
                    return Integer.compare(leftOrder, rightOrder);
                }
                long leftId = x.getId() != null ? x.getId() : 0L;
                long rightId = y.getId() != null ? y.getId() : 0L;
                return Long.compare(leftId, rightId);
            }
        }
    }
}
