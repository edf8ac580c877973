package app.net.client;

import f.a0;

import i.r.e_2;
import i.r.v;
import i.r.w;

public interface ApiService {

    @e_2
    @v i.b_2<a0> fetchData(@w String url);

}
