/*
 * Forwards a click on a row's view to the owning adapter's item listener, passing the position
 * fixed when this listener was made, and does nothing when the adapter has no listener.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.view.View;

class ArticleClickListener implements View.OnClickListener
{
    final int position;
    
    final ArticleListAdapter owner;
    
    ArticleClickListener(ArticleListAdapter owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if(this.owner.clickListener != null)
        {
            this.owner.clickListener.onItemClick(v, this.position);
        }        
    }
}
