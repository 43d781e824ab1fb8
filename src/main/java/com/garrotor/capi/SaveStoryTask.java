/*
 * Adds or removes a content item in the saved stories or saved videos block, picked by saveVideo,
 * and only logs the outcome. The new DisplayBlock has just its id set, which names the target list
 * for the content model.
 */
package com.garrotor.capi;

class SaveStoryTask extends AbstractVerveTask<Boolean> {
    
    private final boolean save;
    private final ContentItem item;
    private final boolean saveVideo;

    public SaveStoryTask(ContentItem item, boolean save, boolean saveVideo) {
        this.save = save;
        this.item = item;
        this.saveVideo = saveVideo;
    }

    @Override
    public Boolean call() throws Exception {
        DisplayBlock saveBlock = new DisplayBlock();
        if (saveVideo) {
            saveBlock.setId(DisplayBlock.SAVED_VIDEOS_ID);
        } else {
            saveBlock.setId(DisplayBlock.SAVED_STORIES_ID);
        }

        ContentModel model = getContentModel();
        if (save) {
            model.addContentItem(saveBlock, item, -1);
        } else {
            model.removeContentItem(saveBlock, item, saveVideo);
        }
        
        // Returns true whenever the model call completes without throwing.
        return true;
    }

    @Override
    public void finishedSuccessfully(Boolean result) {
        Logger.logDebug("Story saved successfully");
    }

    @Override
    public void failed(Exception cause) {
        Logger.logWarning("Failed to save the story", cause);
    }

}
