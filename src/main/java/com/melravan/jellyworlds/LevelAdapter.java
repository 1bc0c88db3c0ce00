package com.melravan.jellyworlds;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row adapter for the level list. Each row shows a lock or unlock background and, when unlocked,
 * the level number and a star image.
 */
class LevelAdapter extends BaseAdapter {
     final MainActivity activity;
     Typeface typeface; 
     //store star rate image
     private int[] starDrawables= new int[] {
              R.drawable.star0,
              R.drawable.star1,
              R.drawable.star2,
              R.drawable.star3
     };
     private LayoutInflater inflater;

     public LevelAdapter(MainActivity activity) {
          super();
          this.activity=activity;
          // Cache the LayoutInflate to avoid asking for a new one each time.
          this.inflater = LayoutInflater.from(activity.getApplicationContext());
          // The typeface is created once here and applied only when a row view is first inflated.
          typeface=Typeface.createFromAsset(activity.getAssets(),"level.ttf");
     }

     /**
      * Make a view to hold each row.
      *
      * @see android.widget.ListAdapter#getView(int, android.view.View,
      *      android.view.ViewGroup)
      */
     @Override
     public View getView(int position, View convertView, ViewGroup parent) {

          LevelViewHolder holder;
          // levels.get runs before the lock check. levels must therefore hold an entry for every
          // position up to getCount, locked rows included.
          LevelInfo info=(LevelInfo) activity.levels.get(position);

          // When convertView is not null, we can reuse it directly, there is no need
          // to re-inflate it. We only inflate a new View when the convertView supplied
          // by the AdapterView is null.
          if (convertView == null) {
               holder=new LevelViewHolder(activity);
               convertView = inflater.inflate(R.layout.levelitem, parent, false);
               // Creates a ViewHolder and store references to the three children views
               // we want to bind data to.
               holder.levelImage= (ImageView) convertView.findViewById(R.id.levelimage);
               holder.levelText = (TextView) convertView.findViewById(R.id.level);
               // Setting the typeface at inflation means recycled rows keep it without setting it
               // again.
               holder.levelText.setTypeface(typeface);
               holder.starImage = (ImageView) convertView.findViewById(R.id.starimage);
               convertView.setTag(holder);
          } else {
               // Get the ViewHolder back to get fast access to the child views.
               holder = (LevelViewHolder) convertView.getTag();
          }           

          // Same rule as LevelItemClickListener: only positions below topLevel are playable.
          if (position >= activity.topLevel) {
               //lock levels
               holder.levelImage.setBackgroundResource(R.drawable.lock);
               // Both branches set visibility explicitly, because a recycled row may arrive in the
               // other state.
               holder.levelText.setVisibility(View.GONE);
               holder.starImage.setVisibility(View.GONE);
          }
          else {
               //unlock levels
               holder.levelImage.setBackgroundResource(R.drawable.unlock);
               holder.levelText.setVisibility(View.VISIBLE);
               // The displayed number comes from info.level, not from position.
               holder.levelText.setText(info.level + "");
               holder.starImage.setVisibility(View.VISIBLE);
               // info.stars indexes a four-entry array, so it must be 0 to 3.
               holder.starImage.setBackgroundResource(starDrawables[info.stars]);
          }
          return convertView;  


     }

     @Override
     public Object getItem(int pos) {
          // Returns the position itself, boxed as an Integer, not the LevelInfo.
          return pos;
     }

     @Override
     public long getItemId(int pos) {
          return pos;
     }

     @Override
     public int getCount() {
          // A fixed 872 rows, independent of the size of levels.
          return 872;
     }
}
