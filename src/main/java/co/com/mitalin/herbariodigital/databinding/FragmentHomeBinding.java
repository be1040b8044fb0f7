/*
 * Wraps the fragment_home layout: a FrameLayout root with the floating button fbUsuario, the list
 * lsUsuario and the text view text_home, exposed as textHome. inflate builds the tree and passes
 * it to bind. bind looks the three views up in that order and builds the binding only when all are
 * found; otherwise it throws, naming the first missing id.
 */
package co.com.mitalin.herbariodigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.com.mitalin.herbariodigital.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the fragment_home layout, looked up once when bound.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fbUsuario;

  @NonNull
  public final ListView lsUsuario;

  /**
   * The layout id text_home becomes the field textHome; bind still searches for R.id.text_home.
   */
  @NonNull
  public final TextView textHome;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fbUsuario, @NonNull ListView lsUsuario,
      @NonNull TextView textHome) {
    this.rootView = rootView;
    this.fbUsuario = fbUsuario;
    this.lsUsuario = lsUsuario;
    this.textHome = textHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, after inflation, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fbUsuario;
      FloatingActionButton fbUsuario = (FloatingActionButton) ViewBindings.findChildViewById(rootView,
          id);
      if (fbUsuario == null) {
        break missingId;
      }

      id = R.id.lsUsuario;
      ListView lsUsuario = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (lsUsuario == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed. The root must be a FrameLayout or the cast
      // throws.
      return new FragmentHomeBinding((FrameLayout) rootView, fbUsuario, lsUsuario, textHome);
    }
    // If lsUsuario is absent, id holds R.id.lsUsuario here and the message ends in :id/lsUsuario.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
