package com.bravevan.widget.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import javax.annotation.processing.Generated;

/**
 * Puts {@link NewsWidgetWorker} into HiltWorkerFactory's map. Written by hand in the form androidx.hilt's processor
 * generates for a {@code @HiltWorker} (see {@link NewsWidgetWorker_AssistedFactory}).
 */
@Generated("androidx.hilt.AndroidXHiltProcessor")
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = NewsWidgetWorker.class
)
public interface NewsWidgetWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.bravevan.widget.workers.NewsWidgetWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(NewsWidgetWorker_AssistedFactory factory);
}
