/*
 * Watches connectivity and, when a different network becomes available, posts a presence refresh
 * to the chat's presence handler. It remembers the last available network, so repeated onAvailable
 * calls for the same network do nothing. On loss it forgets that network, so the next connection,
 * even to the same network, counts as a change.
 */
package io.openim.android.ouiconversation.vm;

import android.net.ConnectivityManager;
import android.net.Network;

class ChatVMNetworkCallback extends ConnectivityManager.NetworkCallback {
        final ChatVM chat;
        final ConnectivityManager connectivity;
        private Network current;

        public ChatVMNetworkCallback(ChatVM outer, ConnectivityManager connectivity) {
            chat = outer;
            this.connectivity = connectivity;
            // Seeded with the active network, so an onAvailable for that same network is not
            // treated as a change.
            current = connectivity.getActiveNetwork();
        }

        private void refreshPresence() {
            // A callback that has been replaced on the chat does nothing, so an outdated
            // registration cannot trigger refreshes.
            if (chat.presenceNetworkCallback == this && chat.shouldRefreshPresence()) {
                chat.cancelPresenceRequest();
                chat.refreshSingleChatOnlineStatus();
            }
        }

        @Override
        public void onAvailable(Network network) {
            boolean networkChanged = !network.equals(current);
            current = network;
            if (networkChanged) {
                chat.presenceHandler.post(this::refreshPresence);
            }
        }

        @Override
        public void onLost(Network network) {
            if (network.equals(current)) {
                current = null;
            }
        }
    }
