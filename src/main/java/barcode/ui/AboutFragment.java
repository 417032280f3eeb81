/*
 * Builds the about screen by inflating the layout, finding the five tappable rows and the version
 * label, and showing the installed version name. Each row gets an AboutTouchListener with this
 * fragment as its target. The listener reads the row fields, packageId and tubeUrl back from this
 * fragment, so they must be set before any touch arrives.
 */
package barcode.ui;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrolio.scangencode.R;

public class AboutFragment extends Fragment
{
	public final String packageId = "com.examplemaker.scangencodepro";
	public String versionName;
	public RelativeLayout shareRow;
	public RelativeLayout tubeRow;
	public RelativeLayout adsRow;
	public RelativeLayout webRow;
	public RelativeLayout mailRow;
	public TextView versionText;
	public String tubeUrl;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container)
	{
		View view = inflater.inflate(R.layout.fragment_about, container, false);

		getContext();

		tubeUrl = getString(R.string.strtub);

		mailRow = view.findViewById(R.id.laymail);
		shareRow = view.findViewById(R.id.layshare);
		tubeRow = view.findViewById(R.id.laytube);
		adsRow = view.findViewById(R.id.layads);
		webRow = view.findViewById(R.id.layweb);
		versionText = view.findViewById(R.id.txtvers);

		// On NameNotFoundException the label keeps its layout text, and the rows are still wired
		// below.
		try
		{
			versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
			versionText.setText("V " + versionName);
		}

		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		// Kinds 0 to 4 pick the web, store, tubeUrl, share and mail handling in
		// AboutTouchListener; each of these kinds needs this fragment as its target.
		webRow.setOnTouchListener(new AboutTouchListener(0, this));
		adsRow.setOnTouchListener(new AboutTouchListener(1, this));
		tubeRow.setOnTouchListener(new AboutTouchListener(2, this));
		shareRow.setOnTouchListener(new AboutTouchListener(3, this));
		mailRow.setOnTouchListener(new AboutTouchListener(4, this));

		return view;
	}
}
