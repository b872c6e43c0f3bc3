/*
 * Binds a list of article results to list rows, reusing row views through a holder stored as each
 * view's tag. Each row shows the article's title, content and creation time. Its right-hand view
 * is resized to the width given at construction and gets a fresh ArticleClickListener holding that
 * row's position, which reports clicks back through clickListener. The articles list is public and
 * is read on every call, so replacing it changes what the next getCount and getView return.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.response.ArticleList;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter
{    
    
    private Context context;
    
    /**
     * Width applied to each row's right-hand view; it stays zero until the constructor sets it.
     */
    private int itemWidth = 0;    
    
    /**
     * Package-visible so ArticleClickListener can read it at click time; when it is null, clicks
     * are ignored.
     */
    OnArticleClickListener clickListener = null;

    public List<ArticleList.Result> articles;
    
    /**
     * Caches a row's child views after one round of findViewById lookups, so a reused row skips
     * them.
     */
    private class ViewHolder
    {
        private LinearLayout contentLayout;
        
        private View leftView;
        
        private TextView titleText;
        
        private TextView contentText;
        
        private TextView infoText;
        
        private View rightView;
    }
   
    public interface OnArticleClickListener
    {
        void onItemClick(View v, int position);
    }
    
    public ArticleListAdapter(Context context, int itemWidth, OnArticleClickListener clickListener,List<ArticleList.Result> articles)
    {
        this.context = context;
        this.itemWidth = itemWidth;
        this.clickListener = clickListener;
        this.articles = articles;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so no rows are requested.
        return (articles != null) ? articles.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an item's id changes when entries before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        
        // Fetched before the reuse check because the binding below runs for new and reused rows
        // alike.
        ArticleList.Result article = articles.get(position);
        
        // A null convertView means there is no row to reuse, so one is inflated and its holder is
        // built and attached as the tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_article_slid, parent, false);
            
            holder = new ViewHolder();
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_article_content);
            holder.leftView = convertView.findViewById(R.id.item_left);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_article_title);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_article_content);
            holder.infoText = (TextView) convertView.findViewById(R.id.tv_article_info);
            holder.rightView = convertView.findViewById(R.id.item_right);
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        
        holder.titleText.setText(article.getArticleTitle());                    
        holder.contentText.setText(article.getArticleContent()); 
        holder.infoText.setText(article.getCreateTime());
        // The width is applied on every bind, so a reused row always gets itemWidth whatever its
        // old params were; the height fills the row.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(itemWidth,LinearLayout.LayoutParams.MATCH_PARENT);
        holder.rightView.setLayoutParams(params2);
        // A new listener on each bind replaces the one left from the row's earlier position, so a
        // click reports the position now shown.
        holder.rightView.setOnClickListener(new ArticleClickListener(this, position));
        
        return convertView;
    }
}
