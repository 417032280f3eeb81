/*
 * Handles touches for the about rows and for a list popup, choosing its behaviour by the kind
 * fixed at construction. For the row kinds the target is cast to AboutFragment. ACTION_DOWN sets
 * the pressed background, and ACTION_UP restores it and starts an intent: a web page, the store
 * listing, tubeUrl, a share chooser or a mail chooser. Row kinds return true for every event,
 * which keeps the gesture coming here so that ACTION_UP arrives. A kind paired with the wrong
 * target type fails with ClassCastException.
 */
package barcode.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.ShareIntentBuilder;
import compat.BaseActivity;

import com.valrolio.scangencode.R;

import java.util.ArrayList;

/**
 * Kinds 0 to 4 serve the rows of AboutFragment; any other kind treats target as a ListPopupWindow.
 */
public final class AboutTouchListener implements View.OnTouchListener
{
	public final int kind;
	/**
	 * Either an AboutFragment or a ListPopupWindow; the cast is made on every event, not here.
	 */
	public final Object target;

	public AboutTouchListener(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		switch (kind)
		{
			case 0:
				if (event.getAction() == MotionEvent.ACTION_DOWN) ((AboutFragment)target).webRow.setBackgroundResource(R.drawable.webk);

				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					((AboutFragment)target).webRow.setBackgroundResource(R.drawable.web);
					// The page address is read from a string resource through the fragment at tap
					// time.
					String url = ((AboutFragment)target).getString(R.string.strmweb);
					((AboutFragment)target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}

				return true;

			case 1:
				if (event.getAction() == MotionEvent.ACTION_DOWN) ((AboutFragment)target).adsRow.setBackgroundResource(R.drawable.adsk);

				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					((AboutFragment)target).adsRow.setBackgroundResource(R.drawable.ads);

					// The market: scheme needs an app that handles it; if none does,
					// ActivityNotFoundException sends the same package id to the store's https
					// page instead.
					try
					{
						((AboutFragment)target).startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + ((AboutFragment)target).packageId)));
					}

					catch (ActivityNotFoundException e1)
					{
						((AboutFragment)target).startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=" + ((AboutFragment)target).packageId)));
					}
				}

				return true;

			case 2:
				if (event.getAction() == MotionEvent.ACTION_DOWN) ((AboutFragment)target).tubeRow.setBackgroundResource(R.drawable.cttubek);

				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					((AboutFragment)target).tubeRow.setBackgroundResource(R.drawable.cttube);
					((AboutFragment)target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AboutFragment)target).tubeUrl)));
				}

				return true;

			case 3:
				if (event.getAction() == MotionEvent.ACTION_DOWN) ((AboutFragment)target).shareRow.setBackgroundResource(R.drawable.ctsharek);

				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					((AboutFragment)target).shareRow.setBackgroundResource(R.drawable.ctshare);

					BaseActivity activity = ((AboutFragment)target).getActivity();
					ShareIntentBuilder shareIntent = new ShareIntentBuilder(activity, 1);
					((Intent)shareIntent.O).setType("text/plain");
					shareIntent.P = "Chooser title";
					// The shared link uses the running app's package name, not the packageId
					// field.
					String url = "http://play.google.com/store/apps/details?id=" + ((AboutFragment)target).getActivity().getPackageName();
					((Intent)shareIntent.O).putExtra(Intent.EXTRA_TEXT, (CharSequence)url);

					Context context = (Context)shareIntent.N;

					// Each of the three address lists is used only when it is non-null, and is
					// then set to null.
					ArrayList toList = (ArrayList)shareIntent.Q;
					if (toList != null)
					{
						shareIntent.a(Intent.EXTRA_EMAIL, toList);
						shareIntent.Q = null;
					}

					ArrayList ccList = (ArrayList)shareIntent.R;
					if (ccList != null)
					{
						shareIntent.a(Intent.EXTRA_CC, ccList);
						shareIntent.R = null;
					}

					ArrayList bccList = (ArrayList)shareIntent.S;
					if (bccList != null)
					{
						shareIntent.a(Intent.EXTRA_BCC, bccList);
						shareIntent.S = null;
					}

					Intent intent = (Intent)shareIntent.O;
					ArrayList streams = (ArrayList)shareIntent.T;
					boolean withStreams = true;

					// Zero or one stream keeps ACTION_SEND. Zero also strips any stream extra,
					// clip data and read grant, and one is put as a single EXTRA_STREAM. Two or
					// more switch to ACTION_SEND_MULTIPLE carrying the whole list.
					if (streams == null || streams.size() <= 1)
					{
						intent.setAction(Intent.ACTION_SEND);

						if (streams == null || streams.isEmpty())
						{
							intent.removeExtra(Intent.EXTRA_STREAM);
							intent.setClipData(null);
							intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
							withStreams = false;
						}

						else intent.putExtra(Intent.EXTRA_STREAM, (Parcelable)streams.get(0));
					}

					else
					{
						intent.setAction(Intent.ACTION_SEND_MULTIPLE);
						intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
					}

					/** 첨부 스트림을 ClipData로 옮기고 읽기 권한을 부여 */
					if (withStreams)
					{
						// The first clip item carries the text, the HTML text and the first URI,
						// and each further URI becomes its own item, so three streams give three
						// items; the read grant applies to the URIs in the clip.
						CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
						String htmlText = intent.getStringExtra(Intent.EXTRA_HTML_TEXT);
						ClipData clipData = new ClipData(null, new String[] { intent.getType() },
								new ClipData.Item(text, htmlText, null, (Uri)streams.get(0)));
						int size = streams.size();

						for (int i = 1; i < size; i++)
						{
							clipData.addItem(new ClipData.Item((Uri)streams.get(i)));
						}

						intent.setClipData(clipData);
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					}

					context.startActivity(Intent.createChooser((Intent)shareIntent.O, (CharSequence)shareIntent.P));
				}

				return true;

			case 4:
				if (event.getAction() == MotionEvent.ACTION_DOWN) ((AboutFragment)target).mailRow.setBackgroundResource(R.drawable.ctmailk);

				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
					((AboutFragment)target).mailRow.setBackgroundResource(R.drawable.ctmail);

					// ACTION_SENDTO with a mailto URI offers only apps that handle mail; the
					// subject is fixed and the body is empty.
					Intent intent = new Intent(Intent.ACTION_SENDTO);
					intent.setData(Uri.fromParts("mailto", "postmaster@examplemaker.example", null));
					intent.putExtra(Intent.EXTRA_SUBJECT, "scangencode");
					intent.putExtra(Intent.EXTRA_TEXT, "");
					((AboutFragment)target).startActivity(Intent.createChooser(intent, "Send email..."));
				}

				return true;

			default:
				/** 팝업 안을 누르면 크기 조정 예약, 떼면 취소 */
				final ListPopupWindow listPopup = (ListPopupWindow)target;
				// x and y are relative to the touched view and truncated to whole pixels, so a
				// press at 12.7 counts as 12.
				final int action = event.getAction();
				final int x = (int)event.getX();
				final int y = (int)event.getY();
				// Only a press inside the bounds of the shown popup schedules the resize after 250 ms; any
				// release cancels it.
				if (action == MotionEvent.ACTION_DOWN && listPopup.mPopup != null && listPopup.mPopup.isShowing() && x >= 0 && x < listPopup.mPopup.getWidth()
					&& y >= 0 && y < listPopup.mPopup.getHeight()) listPopup.mHandler.postDelayed(listPopup.mResizePopupRunnable, 250);
				else if (action == MotionEvent.ACTION_UP) listPopup.mHandler.removeCallbacks(listPopup.mResizePopupRunnable);

				// Returning false leaves the event to the view's own handling.
				return false;
		}
	}
}
