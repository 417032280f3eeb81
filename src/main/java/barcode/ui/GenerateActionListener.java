/*
 * Handles clicks on the generate screen, with the action fixed at construction. Action 0 validates
 * the input and draws a barcode, 1 asks the fragment to save, 2 shares the current bitmap, and any
 * other value opens a document-creation picker. All actions read or write GenerateFragment state:
 * binding views, selectedType, formatMap and barcodeBitmap. Until action 0 has stored a bitmap,
 * action 2 does nothing and the default shows a toast.
 */
package barcode.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.valrolio.scangencode.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.google.zxing.BarcodeFormat;

import app.barcode.BarcodeGenerator;

public final class GenerateActionListener implements View.OnClickListener
{
	public final int action;
	public final GenerateFragment owner;

	public GenerateActionListener(GenerateFragment owner, int action)
	{
		this.action = action;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		switch (action)
		{
			case 0:
				// Only surrounding whitespace is trimmed, and this trimmed text is what gets both
				// validated and encoded.
				String contentsText = ((TextInputEditText)owner.binding.inputText).getText().toString().trim();

				if (contentsText.isEmpty()) Toast.makeText(owner.requireContext(), R.string.please_enter_text, Toast.LENGTH_SHORT).show();
				else
				{
					boolean isValid = true;
					String selectedType = owner.selectedType;
					String cleanText;

					// Input with no digit at all is rejected whatever the type, while a type not
					// named in the switch passes with any text that holds at least one digit.
					if (!contentsText.replaceAll("\\D", "").isEmpty())
					{
						switch (selectedType)
						{
							// matches needs the whole string to fit, so spaces or letters fail.
							// 590123412345 (12 digits) passes unchanged, and a 13-digit value is
							// cut to 12 in the field only; contentsText, which is encoded below,
							// keeps all 13.
							case "EAN-13":
								/** EAN-13 */

								/** 12-13자: 13자일 경우 마지막 자리를 잘라 입력란에 반영 */
								if (!contentsText.matches("\\d{12,13}"))
								{
									Toast.makeText(owner.requireContext(), R.string.error_ean13_format, Toast.LENGTH_LONG).show();
									isValid = false;
								}

								else if (contentsText.length() == 13)
									((TextInputEditText)owner.binding.inputText).setText(contentsText.substring(0, 12));

								break;

							// Same rule with 11 or 12 digits.
							case "UPC-A":
								/** UPC-A */

								/** 11-12자: 12자일 경우 마지막 자리를 잘라 입력란에 반영 */
								if (!contentsText.matches("\\d{11,12}"))
								{
									Toast.makeText(owner.requireContext(), R.string.error_upca_format, Toast.LENGTH_LONG).show();
									isValid = false;
								}

								else if (contentsText.length() == 12)
									((TextInputEditText) owner.binding.inputText).setText(contentsText.substring(0, 11));

								break;

							case "EAN-8":
								/** EAN-8 */

								/** 7-8자: 8자일 경우 마지막 자리를 잘라 입력란에 반영 */
								if (!contentsText.matches("\\d{7,8}"))
								{
									Toast.makeText(owner.requireContext(), R.string.error_ean8_format, Toast.LENGTH_LONG).show();
									isValid = false;
								}

								else if (contentsText.length() == 8)
									((TextInputEditText) owner.binding.inputText).setText(contentsText.substring(0, 7));

								break;

							// Unlike the other cases, non-digits are dropped before the check, so
							// 01-234-565 passes as 01234565; cleanText is only checked, and
							// contentsText is what gets encoded.
							case "UPC-E":
								/** UPC-E */

								/** 숫자만 추려서 1-8자인지 검사 */
								cleanText = contentsText.replaceAll("\\D", "");

								if (cleanText.isEmpty() || !cleanText.matches("\\d{1,8}"))
								{
									Toast.makeText(owner.requireContext(), R.string.error_upce_format, Toast.LENGTH_LONG).show();
									isValid = false;
								}

								break;
						}
					}
					else
					{
						Toast.makeText(owner.requireContext(), R.string.error_no_digits, Toast.LENGTH_LONG).show();
						isValid = false;
					}

					if (isValid)
					{
						/** 실제 생성 로직 */
						BarcodeFormat encoder = owner.formatMap.get(owner.selectedType);

						// The format comes from the fragment's map keyed by the selected type
						// name; any exception from encoding or the view updates is shown as a
						// short toast with its message.
						try
						{
							owner.barcodeBitmap = BarcodeGenerator.encode(contentsText, encoder);
							((ImageView) owner.binding.barcodeImage).setImageBitmap(owner.barcodeBitmap);
							((LinearLayout) owner.binding.resultLayout).setVisibility(View.VISIBLE);

							((TextView) owner.binding.stylishText).setText("✅ Success!\n\n" + owner.selectedType
								+ " barcode generated successfully.\n\nContent: " + contentsText);
							((TextView) owner.binding.stylishText).setVisibility(View.VISIBLE);
						}

						catch (Exception e)
						{
							Toast.makeText(owner.requireContext(),
									owner.requireContext().getResources().getString(R.string.error_generating_barcode, e.getMessage()),
									Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}
				}

				break;

			case 1:
				owner.saveBarcodeImage();

				break;

			case 2:
				// Without a bitmap the click is ignored and no message is shown.
				if (owner.barcodeBitmap != null)
				{
					try
					{
						String barcodeContents = ((TextInputEditText)owner.binding.inputText).getText().toString().trim();
						// The same cache file is overwritten on every share, and the content text
						// is read from the field now, so it reflects any edits made after
						// generation.
						File cachePath = new File(owner.requireContext().getCacheDir(), "shared_barcode.png");
						FileOutputStream stream = new FileOutputStream(cachePath);
						owner.barcodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
						stream.close();

						// The authority is the package name plus .fileprovider and must match a
						// FileProvider that is declared to cover the cache directory.
						Uri barcodeUri = FileProvider.getUriForFile(owner.requireContext(), owner.requireContext().getPackageName() + ".fileprovider", cachePath);

						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("image/png");
						shareIntent.putExtra(Intent.EXTRA_STREAM, barcodeUri);
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Barcode");
						shareIntent.putExtra(Intent.EXTRA_TEXT, "Barcode Content: " + barcodeContents + "\nType: " + owner.selectedType);
						// The flag lets the receiving app read the content URI.
						shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

						owner.startActivity(Intent.createChooser(shareIntent, "Share barcode via"));
					}

					catch (IOException e)
					{
						Toast.makeText(owner.requireContext(), "Error sharing barcode", Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}

				break;

			default:
				if (owner.barcodeBitmap == null) Toast.makeText(owner.requireContext(), "No barcode to save", Toast.LENGTH_SHORT).show();

				else
				{
					// Spaces in the type become underscores, and the current millisecond time
					// keeps names distinct, e.g. Barcode_UPC-A_<millis>.png.
					String fileName = "Barcode_" + owner.selectedType.replace(" ", "_") + "_" + System.currentTimeMillis() + ".png";

					Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					intent.setType("image/png");
					intent.putExtra(Intent.EXTRA_TITLE, fileName);

					// The chosen document URI comes back through the fragment's launcher callback.
					owner.imagePickerLauncher.launch(intent);
				}
		}
	}
}
