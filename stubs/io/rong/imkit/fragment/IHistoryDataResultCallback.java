// Stand-in for the IM SDK's IHistoryDataResultCallback (written from the app's calls; not the vendor's code).
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
