/*
 * Declares an asynchronous contract for saving a batch of selected messages as favorites, which
 * reports either a count or an error string through the nested callback.
 */
package io.openim.android.ouicore.loader;

import io.openim.android.ouicore.entity.MessageFavoriteItem;

import java.util.List;

/**
 * 消息收藏处理。
 */
public interface MessageFavoriteHandler {

    interface SaveFavoritesCallback {
        void onSuccess(int count);

        void onError(String error);
    }

    /**
     * 将选中的消息批量保存。
     *
     * @param items    选中的消息列表
     * @param callback 结果回调
     */
    void saveFavorites(List<MessageFavoriteItem> items, SaveFavoritesCallback callback);
}
