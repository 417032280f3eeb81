// Stand-in for AndroidX AppCompatActivity (called members only).
package compat;

import androidx.fragment.app.a0_2;

public class BaseActivity extends a0_2 {
}
