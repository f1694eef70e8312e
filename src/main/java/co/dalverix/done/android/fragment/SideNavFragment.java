/*
 * Side navigation fragment that inflates its menu layout and wires four rows to shared singleton
 * click listeners. The rows are themes, rate, suggest and about, and each listener routes through
 * the navigator. The fragment holds no row state; each listener reads its Context from the clicked
 * view.
 */
package co.dalverix.done.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.dalverix.done.R;

import java.util.HashMap;

public final class SideNavFragment extends Fragment
{
  private HashMap cache;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Returns null when no inflater is given, which leaves the fragment without a view.
    return inflater != null
      ? inflater.inflate(R.layout.fragment_sidenav, container, false)
      : null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Each row is looked up and null-checked on its own, so a layout that lacks one id leaves only
    // that row without a listener while the others are still wired.
    View target = view;
    if (target != null) {
      target = target.findViewById(R.id.themes);
      if (target != null) {
        target.setOnClickListener((View.OnClickListener) ThemesClickListener.INSTANCE);
      }
    }

    target = view;
    if (target != null) {
      target = target.findViewById(R.id.rate);
      if (target != null) {
        target.setOnClickListener((View.OnClickListener) RateClickListener.INSTANCE);
      }
    }

    target = view;
    if (target != null) {
      target = target.findViewById(R.id.suggest);
      if (target != null) {
        target.setOnClickListener((View.OnClickListener) SuggestClickListener.INSTANCE);
      }
    }

    target = view;
    if (target != null) {
      target = target.findViewById(R.id.about);
      if (target != null) {
        target.setOnClickListener((View.OnClickListener) AboutClickListener.INSTANCE);
      }
    }

  }

  public void clearCache() {
    if (this.cache != null) {
      this.cache.clear();
    }
  }

  /**
   * Empties the cache map when the view is torn down; clearCache does nothing while the map is
   * null.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearCache();
  }
}
