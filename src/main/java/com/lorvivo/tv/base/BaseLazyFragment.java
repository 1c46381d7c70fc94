/*
 * Defers a subclass's setup from view creation to the first resume. onCreateView inflates the
 * layout and clears the flag, onResume runs initView once while the view exists, and onDestroyView
 * drops the view and clears the flag. A recreated view is therefore set up again on its next
 * resume.
 */
package com.lorvivo.tv.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: inflates getLayoutId() and calls initView() once the fragment is
 * first shown (its first onResume after the view was made), so pages in a pager load only when
 * they come into view.
 */
public abstract class BaseLazyFragment extends Fragment {

    public Context mContext;
    /**
     * Set together with mContext in onAttach; both are null before the fragment is attached.
     */
    public Context context;
    private View rootView;
    private boolean initialized;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        mContext = ctx;
        context = ctx;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initialized = false;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rootView check stops initView from running when the fragment resumes without a view.
        if (!initialized && rootView != null) {
            initialized = true;
            initView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        initialized = false;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Looks only inside the inflated root and returns null before onCreateView or after
        // onDestroyView. The cast is unchecked, so a wrong type fails at the caller's assignment.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        // Uses the context stored in onAttach, so it needs an attached fragment.
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
