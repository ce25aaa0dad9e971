package com.lanrilor.log.interfaces;

import com.lanrilor.log.Filter;
import com.lanrilor.log.SDKAggregator;
import com.lanrilor.log.Template;

public interface LogPipeline {

    SDKAggregator getAggregator();

    Template<String> getTemplate();

    void setTemplate(Template<String> formattingTemplate);

    Filter getFilter();

    void setFilter(Filter filter);

    boolean initialized();

    LogPipeline init();

    void close();
}
