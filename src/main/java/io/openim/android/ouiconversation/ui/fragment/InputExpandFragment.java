/*
 * Builds the chat input's "+" grid and turns each pick into a message sent through the ChatVM
 * given by setChatVM. Picks that need another screen (content picker, camera, file picker) go
 * through activity-result launchers registered in onCreate. Their results are copied into the app
 * cache where needed, passed to the SDK's message factories and then handed to vm.sendMsg.
 * Pictures go through a caption dialog before sending. The result handlers drop a result when vm
 * is not set.
 */
package io.openim.android.ouiconversation.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Collections;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

import io.openim.android.ouicore.im.IMUtil;
import io.openim.android.ouicore.services.CallingService;

import io.openim.android.ouicore.vm.SelectTargetVM;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.openim.android.ouiconversation.R;
import com.cjt2325.cameralibrary.JCameraView;

import io.openim.android.ouiconversation.databinding.FragmentInputExpandBinding;
import io.openim.android.ouiconversation.databinding.ItemExpandMenuBinding;
import io.openim.android.ouiconversation.ui.ShootActivity;
import io.openim.android.ouiconversation.vm.ChatBooleanSupplier;
import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.utils.ImageCaption;
import io.openim.android.ouiconversation.widget.GroupCardPickerDialog;
import io.openim.android.ouiconversation.widget.ImageCaptionDialog;
import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.models.Message;

/**
 * The "+" panel of the chat input: album (pictures and videos), file and group card.
 */
public class InputExpandFragment extends Fragment {
    /**
     * Parallel arrays indexed by grid position. The call entry must stay last, because
     * getItemCount drops the last entry outside single chats, and onMenuClick maps positions by
     * number.
     */
    private static final int[] MENU_ICONS = {R.drawable.ui_chat_menu_photo, R.drawable.ui_chat_menu_camera,
            R.drawable.ui_chat_menu_file, R.drawable.ui_chat_menu_group_card, R.drawable.ui_chat_menu_call};
    private static final int[] MENU_TITLES = {io.openim.android.ouicore.R.string.album,
            io.openim.android.ouicore.R.string.shoot, io.openim.android.ouicore.R.string.file,
            io.openim.android.ouicore.R.string.group_card_title, com.jieqiunvshen.app.R.string.chat_menu_call};

    /**
     * Set by the host through setChatVM and possibly still null; getItemCount and the result
     * handlers check it.
     */
    private ChatVM vm;
    private ActivityResultLauncher<Intent> mediaLauncher;
    private ActivityResultLauncher<Intent> fileLauncher;
    private ActivityResultLauncher<Intent> shootLauncher;

    public void setChatVM(ChatVM vm) {
        this.vm = vm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Activity Result API requires launchers to be registered before the fragment is
        // started, so all three are created here rather than on click.
        mediaLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onMediaPickResult(this, result));
        fileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleActivityResult(this, result));
        shootLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onShootResult(this, result));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentInputExpandBinding view = FragmentInputExpandBinding.inflate(inflater, container, false);
        RecyclerView list = view.getRoot();
        // Four columns, so the five entries wrap onto a second row.
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ItemExpandMenuBinding item = ItemExpandMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new RecyclerView.ViewHolder(item.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ItemExpandMenuBinding item = ItemExpandMenuBinding.bind(holder.itemView);
                item.menu.setCompoundDrawablesWithIntrinsicBounds(0, MENU_ICONS[position], 0, 0);
                item.menu.setText(MENU_TITLES[position]);
                // The position is fixed when the row is bound and is what onMenuClick maps to an
                // action.
                item.menu.setOnClickListener(v -> onMenuClick(position));
            }

            @Override
            public int getItemCount() {
                // A call goes to the chat's user: single chats only.
                return vm != null && vm.isSingleChat ? MENU_ICONS.length : MENU_ICONS.length - 1;
            }
        });
        return list;
    }

    private void onMenuClick(int position) {
        // Position 0 is the album, 1 the camera, 2 files and 4 the call; any other position, which
        // can only be 3, opens the group card picker.
        if (position == 0) {
            mediaLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"}));
        } else if (position == 1) {
            shootLauncher.launch(new Intent(getContext(), ShootActivity.class)
                    .putExtra("result", JCameraView.BUTTON_STATE_BOTH));
        } else if (position == 2) {
            // CATEGORY_OPENABLE asks for content that can be opened as a stream, which copyToCache
            // needs.
            fileLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE));
        } else if (position == 4) {
            // Uses the chat's user ID; this entry exists only in single chats.
            call(requireActivity(), vm.userID);
        } else {
            new GroupCardPickerDialog(requireContext(), new ChatBooleanSupplier(), group -> {
                // The picked group is turned into a card message and sent like any other message
                // through the VM.
                vm.sendMsg(OpenIMClient.getInstance().messageManager.createCardMessage(GroupCardPickerDialog.card(group)));
                return true;
            }).show();
        }
    }

    /**
     * The calls menu (voice or video, blocked in teen mode); the choice starts the call to the user
     * through the calling service.
     */
    public static void call(Activity activity, String userID) {
        // The calling service is looked up through ARouter each time a choice is made. When no
        // implementation is found, nothing is called, and the callback still returns true.
        IMUtil.showBottomCallsPopMenu(activity, (v, keyCode, event) -> {
            CallingService callingService = (CallingService) ARouter.getInstance()
                    .build("/CallingService/CallingServiceImp").navigation();
            if (callingService != null) {
                callingService.call(IMUtil.buildSignalingInfo(keyCode == 2, Collections.singletonList(userID)));
            }
            return true;
        });
    }

    /** Opens the shooting page from the given activity. */
    public static void e(InputExpandFragment fragment, Activity activity) {
        // Starts the same camera intent as grid position 1, with its result going to
        // onShootResult.
        fragment.shootLauncher.launch(new Intent(activity, ShootActivity.class)
                .putExtra("result", JCameraView.BUTTON_STATE_BOTH));
    }

    /** Sends each given file path as a picture message. */
    public static void l(InputExpandFragment fragment, List paths, Context context, View view) {
        // Each list item becomes a path through String.valueOf and is sent at once as its own
        // picture message, without the caption dialog.
        if (fragment.vm == null) {
            return;
        }
        for (Object path : paths) {
            fragment.vm.sendMsg(OpenIMClient.getInstance().messageManager.createImageMessageFromFullPath(String.valueOf(path)));
        }
    }

    /** The targets page finished: the selection is read from selectTargetVM by whoever sends, the panel keeps nothing. */
    public static void onTargetsSelected(InputExpandFragment fragment, SelectTargetVM selectTargetVM) {
    }

    /** A picture or video was picked: sends it. */
    public static void onMediaPickResult(InputExpandFragment fragment, ActivityResult result) {
        // A cancelled or empty pick gives a null URI, and nothing is sent.
        Uri uri = pickedUri(result);
        if (uri == null || fragment.vm == null) {
            return;
        }
        Context context = fragment.requireContext();
        // The MIME type is read from the resolver before copying. A null type falls through to the
        // picture path.
        String type = context.getContentResolver().getType(uri);
        File file = copyToCache(context, uri);
        if (file == null) {
            return;
        }
        // Videos are sent with a duration of 0 and no snapshot path.
        if (type != null && type.startsWith("video/")) {
            fragment.vm.sendMsg(OpenIMClient.getInstance().messageManager.createVideoMessageFromFullPath(
                    file.getAbsolutePath(), type, 0, null));
        } else {
            sendImage(fragment, file.getAbsolutePath());
        }
    }

    /** A picture is sent through the caption dialog: the typed caption travels in the message's ex. */
    private static void sendImage(InputExpandFragment fragment, String path) {
        // The dialog opens with an empty caption. A caption of only spaces is not written, so the
        // message goes out as a plain picture.
        ImageCaptionDialog.create(fragment.requireActivity(), path, "", caption -> {
            Message message = OpenIMClient.getInstance().messageManager.createImageMessageFromFullPath(path);
            if (!caption.trim().isEmpty()) {
                ImageCaption.write(message, caption);
            }
            fragment.vm.sendMsg(message);
            return true;
        }).show();
    }

    /** A picture was taken (or a video recorded): sends it. */
    public static void onShootResult(InputExpandFragment fragment, ActivityResult result) {
        // Needs a successful result with data and a VM; otherwise the shot is dropped.
        if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null
                || fragment.vm == null) {
            return;
        }
        // The camera page returns the file path in "fileUrl" and, for videos, a first frame in
        // "firstFrameUrl". Without a first frame the file is sent as a picture.
        String path = result.getData().getStringExtra("fileUrl");
        if (path == null) {
            return;
        }
        String firstFrame = result.getData().getStringExtra("firstFrameUrl");
        if (firstFrame == null) {
            sendImage(fragment, path);
            return;
        }
        // A recorded video is sent with the type text "mp4", a duration of 0 and the returned
        // first frame.
        fragment.vm.sendMsg(OpenIMClient.getInstance().messageManager.createVideoMessageFromFullPath(path, "mp4", 0, firstFrame));
    }

    /** A file was picked: sends it under its own name. */
    public static void handleActivityResult(InputExpandFragment fragment, ActivityResult result) {
        Uri uri = pickedUri(result);
        if (uri == null || fragment.vm == null) {
            return;
        }
        // The message's file name is the copy's name, which is the provider's display name when
        // one was given.
        File file = copyToCache(fragment.requireContext(), uri);
        if (file != null) {
            fragment.vm.sendMsg(OpenIMClient.getInstance().messageManager.createFileMessageFromFullPath(
                    file.getAbsolutePath(), file.getName()));
        }
    }

    private static Uri pickedUri(ActivityResult result) {
        // Null when the user cancelled or the result carries no intent; the URI itself may still
        // be null.
        if (result == null || result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return null;
        }
        return result.getData().getData();
    }

    /** Copies the picked content into the cache under its display name, for the SDK to upload. */
    private static File copyToCache(Context context, Uri uri) {
        // A time-based fallback name, used when the provider gives no usable display name.
        String name = "file_" + System.currentTimeMillis();
        // try-with-resources closes the cursor and skips a null one, so a provider that answers
        // nothing keeps the fallback name.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    // Keeps only the last path segment of the display name, so "a/b/report.pdf"
                    // becomes "report.pdf" and the copy lands directly in chat_send. Empty, "."
                    // and ".." names are refused.
                    String displayName = new File(cursor.getString(index)).getName();
                    if (!displayName.isEmpty() && !displayName.equals(".") && !displayName.equals("..")) {
                        name = displayName;
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // keep the generated name
        }
        // The result of mkdirs is not checked. If the directory cannot be made, opening the output
        // throws IOException, and the method returns null.
        File dir = new File(context.getCacheDir(), "chat_send");
        dir.mkdirs();
        // A later pick with the same name overwrites the earlier copy.
        File file = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, so the loop copies 8 KB at a time until
            // then.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
