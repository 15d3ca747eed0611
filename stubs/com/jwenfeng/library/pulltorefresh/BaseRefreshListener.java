/* Stand-in for the pull-to-refresh library com.jwenfeng.library.pulltorefresh, which no registry
 * serves: the listener that PullToRefreshLayout calls. */
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {

    /** Pulled down at the top and let go past the mark. */
    void refresh();

    /** Pulled up at the end and let go past the mark. */
    void loadMore();
}
