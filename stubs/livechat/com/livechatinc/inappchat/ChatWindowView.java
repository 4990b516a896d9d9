/*
 * Stand-in for the in-app chat library's chat window, which is not served here: a plain view that
 * covers the activity, hidden until showChatWindow. No chat server is reached; a tap hides the
 * window again.
 */
package com.livechatinc.inappchat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.livechatinc.inappchat.models.NewMessageModel;

public class ChatWindowView extends FrameLayout {

    private ChatWindowConfiguration configuration;
    private ChatWindowEventsListener listener;

    private ChatWindowView(Activity activity) {
        super(activity);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
        TextView text = new TextView(activity);
        text.setText("Chat");
        text.setTextColor(Color.BLACK);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setWindowVisible(false);
            }
        });
    }

    /** Creates the window and adds it, hidden, over the activity's content. */
    public static ChatWindowView createAndAttachChatWindowInstance(Activity activity) {
        ChatWindowView view = new ChatWindowView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setUpWindow(ChatWindowConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setUpListener(ChatWindowEventsListener listener) {
        this.listener = listener;
    }

    /** The stand-in has no chat page to load. */
    public void initialize() {
    }

    public void showChatWindow() {
        setWindowVisible(true);
    }

    private void setWindowVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
        if (listener != null) {
            listener.onChatWindowVisibilityChanged(visible);
        }
    }

    /**
     * The stand-in starts no file picker, so no result is its own and it handles none. It returns
     * nothing, as android.view.View's hidden method of this name in android-all does.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public interface ChatWindowEventsListener {
        void onChatWindowVisibilityChanged(boolean visible);

        void onNewMessage(NewMessageModel message, boolean windowVisible);

        boolean handleUri(Uri uri);

        void onStartFilePickerActivity(Intent intent, int requestId);
    }
}
