/*
 * Posted runnable that caches the web fragment for a given tab index in FindFragment and, when
 * found, loads the url stored in that tab's arguments.
 */
package com.zenvidor.hongyan.android.function.find;

class WebViewTabLoader implements Runnable {

    final FindFragment fragment;
    final int position;

    WebViewTabLoader(FindFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.webViewFragment = (WebViewFragment) fragment
                .getChildFragmentManager()
                .findFragmentByTag(fragment.tabs.get(position).getTitle());
        // If no fragment has that tag yet, nothing is loaded and the field stays null.
        if (fragment.webViewFragment != null) {
            fragment.webViewFragment.loadUrl(fragment.tabs.get(position)
                    .getArguments().getString("url"));
        }
    }

}
