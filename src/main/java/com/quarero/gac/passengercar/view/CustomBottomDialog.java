package com.quarero.gac.passengercar.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.ParameterizedType;

import dalvenix.zensator.cc.core.utils.LoadingDialog;

/**
 * Bottom sheet built on a data-binding layout and a view model. The binding class is the first
 * type argument of the subclass; the dialog owns the store its view models live in.
 */
public abstract class CustomBottomDialog<VB extends ViewDataBinding, VM extends ViewModel> extends BottomSheetDialog implements ViewModelStoreOwner {

    private final ViewModelStore viewModelStore = new ViewModelStore();

    protected VB binding;

    @SuppressWarnings("unchecked")
    public CustomBottomDialog(@NonNull Context context) {
        super(context);
        try {
            Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            binding = (VB) bindingClass.getMethod("inflateView", LayoutInflater.class).invoke(null, LayoutInflater.from(context));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        setContentView(binding.getRoot());
    }

    /**
     * Listeners and data are applied once the subclass has finished constructing, when the sheet
     * is first shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        viewModelStore.clear();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    private LoadingDialog loadingDialog;

    /** Shows the loading dialog while isLoading is true and dismisses it when false. */
    public void showLoading(Boolean isLoading) {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getContext());
        if (isLoading) loadingDialog.show();
        else loadingDialog.dismiss();
    }

    public abstract VM createViewModel();

    public abstract void initListener();

    public abstract void initData();
}
