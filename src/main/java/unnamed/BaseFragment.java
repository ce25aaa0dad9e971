/*
 * Empty abstract Fragment subclass that other fragments extend as a shared base.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
