// Stand-in for the indicator library's tab indicator type, under the short name the app's calls use.
package com.shizhefei.view.indicator;

import com.shizhefei.view.indicator.b.a_2;

public interface e_2 {
    void setOnTransitionListener(a_2 listener);

    void setAdapter(j.a_2 adapter, j pager);

    void setCurrentItem(int position);
}
