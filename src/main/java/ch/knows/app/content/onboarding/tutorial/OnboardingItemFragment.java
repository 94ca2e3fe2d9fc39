/*
 * Shows one tutorial page. newInstance packs an image resource id, title and description into the
 * fragment's arguments, onCreate reads them back into fields, and onCreateView binds them into the
 * inflated layout. The binding is held only between onCreateView and onDestroyView.
 */
package ch.knows.app.content.onboarding.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ch.knows.app.databinding.FragmentOnboarding1Binding;

public class OnboardingItemFragment extends Fragment {
    /**
     * These keys must match between newInstance and onCreate; the values only have to be distinct
     * from each other.
     */
    private static final String ARG_TITLE = "param1";
    private static final String ARG_DESCRIPTION = "param2";
    private static final String ARG_IMAGERES = "param3";

    private FragmentOnboarding1Binding binding;
    private String title;
    private String description;
    private int imgResource;

    /**
     * The framework re-creates fragments through this empty constructor, which is why the page
     * data travels in arguments rather than as constructor parameters.
     */
    public OnboardingItemFragment() {
    }

    public static OnboardingItemFragment newInstance(int imgResource, String title,
                                                     String description) {
        OnboardingItemFragment fragment = new OnboardingItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESCRIPTION, description);
        args.putInt(ARG_IMAGERES, imgResource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null text and image id 0.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            description = getArguments().getString(ARG_DESCRIPTION);
            imgResource = getArguments().getInt(ARG_IMAGERES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentOnboarding1Binding.inflate(inflater, container, false);

        binding.onboardingItemImg.setImageResource(imgResource);
        binding.onboardingItemTitle.setText(title);
        binding.onboardingItemDescription.setText(description);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the old view tree be released while the fragment itself lives
        // on, for example on the back stack.
        binding = null;
    }
}
