/*
 * A form that takes a headline and story text and hands them to ShareManager.sendEmail with the
 * address set by setSendTo. Both fields are trimmed and must be non-empty; otherwise a dialog asks
 * for them and nothing is sent. The title bar shows "Send a story" only when the constructor is
 * told to show a title.
 */
package com.cyvarix.android.redwings.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyvarix.android.redwings.R;
import com.cyvarix.android.redwings.common.BaseScreen;
import com.cyvarix.android.redwings.managers.ScreenManager;
import com.cyvarix.android.redwings.managers.ShareManager;

/**
 * "User news": a form for a reader's story (headline and text), sent by mail to the address the
 * section names (its "usernews:&lt;address&gt;" link).
 */
public class SendStoryScreen extends BaseScreen {

	/**
	 * Null until setSendTo is called; send() passes whatever it holds when the button is tapped.
	 */
	private String sendTo;
	private final EditText editTitle;
	private final EditText editBody;

	public SendStoryScreen(boolean showTitle) {
		container = (ViewGroup) ScreenManager.getInstance().getContext().getLayoutInflater()
				.inflate(R.layout.sendstoryscreen, null);
		setView(container);
		setShowTitle(showTitle);
		textLeft.setText("Send a story");
		titlePanel.setVisibility(showTitle ? View.VISIBLE : View.GONE);
		editTitle = (EditText) container.findViewById(R.id.editStoryTitle);
		editBody = (EditText) container.findViewById(R.id.editStoryBody);
		container.findViewById(R.id.btnSendStory).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	/**
	 * Read only when the user taps Send, so it can be set any time before that.
	 */
	public void setSendTo(String sendTo) {
		this.sendTo = sendTo;
	}

	private void send() {
		String title = editTitle.getText().toString().trim();
		String body = editBody.getText().toString().trim();
		// Whitespace-only input counts as empty, e.g. a headline of three spaces trims to length
		// 0.
		if (title.length() == 0 || body.length() == 0) {
			ScreenManager.getInstance().showDialogOK("Send a story", "Please write a headline and your story.");
			return;
		}
		ShareManager.getInstance().sendEmail(title, body, "Send story", sendTo);
	}
}
