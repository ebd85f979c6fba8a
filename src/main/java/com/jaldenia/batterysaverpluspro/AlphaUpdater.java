package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Reads holder.activity.scanAlpha when it runs, not when posted. So each run applies the latest
 * value as the alpha of holder.activity.scanImage.
 */
class AlphaUpdater implements Runnable  {
    
    // Update the alpha by a smooth transition
    
    final BoostCounter holder;
    
    AlphaUpdater(BoostCounter object)
    {
        holder = object;
    }
    
    public void run()
    {
        
        try
        {
            
            holder.activity.scanImage.setAlpha(holder.activity.scanAlpha);
            
        } catch (NullPointerException | IllegalStateException | SecurityException e)
        {
            Log.e("exception", e + "");
        }
        catch (RuntimeException e)
        {
            Log.e("exception", e + "");
        }
        catch (Exception e)
        {
            Log.e("exception", e + "");
        }
        catch (Throwable e)
        {
            Log.e("exception", e + "");
            e.printStackTrace();
        }
        
    }
    
}
