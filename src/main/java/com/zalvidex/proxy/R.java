package com.zalvidex.proxy;

import android.support.annotation.aj;
import android.support.annotation.l;
import android.support.annotation.m;
import android.support.annotation.o;
import android.support.annotation.r;
import android.support.annotation.u;

public final class R {
    public static final class Attr {
        @android.support.annotation.f
        public static final int A = 2130772047;
        @android.support.annotation.f
        public static final int B = 2130772044;
        @android.support.annotation.f
        public static final int C = 2130772055;
        @android.support.annotation.f
        public static final int D = 2130772032;
        @android.support.annotation.f
        public static final int E = 2130772033;
        @android.support.annotation.f
        public static final int F = 2130772188;
        @android.support.annotation.f
        public static final int G = 2130772187;
        @android.support.annotation.f
        public static final int H = 2130772075;
        @android.support.annotation.f
        public static final int I = 2130772111;
        @android.support.annotation.f
        public static final int J = 2130772112;
        @android.support.annotation.f
        public static final int K = 2130772110;
        @android.support.annotation.f
        public static final int L = 2130772113;
        @android.support.annotation.f
        public static final int M = 2130772135;
        @android.support.annotation.f
        public static final int N = 2130772153;
        @android.support.annotation.f
        public static final int O = 2130772171;
        @android.support.annotation.f
        public static final int P = 2130772172;
        @android.support.annotation.f
        public static final int Q = 2130772118;
        @android.support.annotation.f
        public static final int R = 2130771982;
        @android.support.annotation.f
        public static final int S = 2130771984;
        @android.support.annotation.f
        public static final int T = 2130771983;
        @android.support.annotation.f
        public static final int U = 2130772296;
        @android.support.annotation.f
        public static final int V = 2130772297;
        @android.support.annotation.f
        public static final int W = 2130772173;
        @android.support.annotation.f
        public static final int X = 2130772180;
        @android.support.annotation.f
        public static final int Y = 2130772133;
        @android.support.annotation.f
        public static final int Z = 2130772220;
        @android.support.annotation.f
        public static final int a = 2130772040;
        @android.support.annotation.f
        public static final int aA = 2130772102;
        @android.support.annotation.f
        public static final int aB = 2130772109;
        @android.support.annotation.f
        public static final int aC = 2130772106;
        @android.support.annotation.f
        public static final int aD = 2130772104;
        @android.support.annotation.f
        public static final int aE = 2130772105;
        @android.support.annotation.f
        public static final int aF = 2130772103;
        @android.support.annotation.f
        public static final int aG = 2130772100;
        @android.support.annotation.f
        public static final int aH = 2130772101;
        @android.support.annotation.f
        public static final int aI = 2130772107;
        @android.support.annotation.f
        public static final int aJ = 2130772230;
        @android.support.annotation.f
        public static final int aK = 2130771993;
        @android.support.annotation.f
        public static final int aL = 2130771997;
        @android.support.annotation.f
        public static final int aM = 2130771994;
        @android.support.annotation.f
        public static final int aN = 2130771995;
        @android.support.annotation.f
        public static final int aO = 2130771992;
        @android.support.annotation.f
        public static final int aP = 2130771996;
        @android.support.annotation.f
        public static final int aQ = 2130772143;
        @android.support.annotation.f
        public static final int aR = 2130772108;
        @android.support.annotation.f
        public static final int aS = 2130772266;
        @android.support.annotation.f
        public static final int aT = 2130772267;
        @android.support.annotation.f
        public static final int aU = 2130772269;
        @android.support.annotation.f
        public static final int aV = 2130772268;
        @android.support.annotation.f
        public static final int aW = 2130771985;
        @android.support.annotation.f
        public static final int aX = 2130772224;
        @android.support.annotation.f
        public static final int aY = 2130772061;
        @android.support.annotation.f
        public static final int aZ = 2130772060;
        @android.support.annotation.f
        public static final int aa = 2130772132;
        @android.support.annotation.f
        public static final int ab = 2130772134;
        @android.support.annotation.f
        public static final int ac = 2130772178;
        @android.support.annotation.f
        public static final int ad = 2130772072;
        @android.support.annotation.f
        public static final int ae = 2130772164;
        @android.support.annotation.f
        public static final int af = 2130772165;
        @android.support.annotation.f
        public static final int ag = 2130772069;
        @android.support.annotation.f
        public static final int ah = 2130772116;
        @android.support.annotation.f
        public static final int ai = 2130772117;
        @android.support.annotation.f
        public static final int aj = 2130772115;
        @android.support.annotation.f
        public static final int ak = 2130772068;
        @android.support.annotation.f
        public static final int al = 2130772285;
        @android.support.annotation.f
        public static final int am = 2130772003;
        @android.support.annotation.f
        public static final int an = 2130772119;
        @android.support.annotation.f
        public static final int ao = 2130772120;
        @android.support.annotation.f
        public static final int ap = 2130772154;
        @android.support.annotation.f
        public static final int aq = 2130772155;
        @android.support.annotation.f
        public static final int ar = 2130772121;
        @android.support.annotation.f
        public static final int as = 2130772122;
        @android.support.annotation.f
        public static final int at = 2130772225;
        @android.support.annotation.f
        public static final int au = 2130772000;
        @android.support.annotation.f
        public static final int av = 2130772287;
        @android.support.annotation.f
        public static final int aw = 2130772286;
        @android.support.annotation.f
        public static final int ax = 2130772148;
        @android.support.annotation.f
        public static final int ay = 2130772142;
        @android.support.annotation.f
        public static final int az = 2130772167;
        @android.support.annotation.f
        public static final int b = 2130772041;
        @android.support.annotation.f
        public static final int bA = 2130772170;
        @android.support.annotation.f
        public static final int bB = 2130772226;
        @android.support.annotation.f
        public static final int bC = 2130772196;
        @android.support.annotation.f
        public static final int bD = 2130771969;
        @android.support.annotation.f
        public static final int bE = 2130771991;
        @android.support.annotation.f
        public static final int bF = 2130772270;
        @android.support.annotation.f
        public static final int bG = 2130772263;
        @android.support.annotation.f
        public static final int bH = 2130772262;
        @android.support.annotation.f
        public static final int bI = 2130772066;
        @android.support.annotation.f
        public static final int bJ = 2130771986;
        @android.support.annotation.f
        public static final int bK = 2130771979;
        @android.support.annotation.f
        public static final int bL = 2130772222;
        @android.support.annotation.f
        public static final int bM = 2130772082;
        @android.support.annotation.f
        public static final int bN = 2130771988;
        @android.support.annotation.f
        public static final int bO = 2130772001;
        @android.support.annotation.f
        public static final int bP = 2130772219;
        @android.support.annotation.f
        public static final int bQ = 2130771970;
        @android.support.annotation.f
        public static final int bR = 2130772194;
        @android.support.annotation.f
        public static final int bS = 2130772192;
        @android.support.annotation.f
        public static final int bT = 2130771990;
        @android.support.annotation.f
        public static final int bU = 2130772195;
        @android.support.annotation.f
        public static final int bV = 2130772193;
        @android.support.annotation.f
        public static final int bW = 2130772156;
        @android.support.annotation.f
        public static final int bX = 2130772221;
        @android.support.annotation.f
        public static final int bY = 2130772211;
        @android.support.annotation.f
        public static final int bZ = 2130772159;
        @android.support.annotation.f
        public static final int ba = 2130771975;
        @android.support.annotation.f
        public static final int bb = 2130771981;
        @android.support.annotation.f
        public static final int bc = 2130772074;
        @android.support.annotation.f
        public static final int bd = 2130772184;
        @android.support.annotation.f
        public static final int be = 2130772073;
        @android.support.annotation.f
        public static final int bf = 2130772169;
        @android.support.annotation.f
        public static final int bg = 2130771968;
        @android.support.annotation.f
        public static final int bh = 2130772092;
        @android.support.annotation.f
        public static final int bi = 2130772064;
        @android.support.annotation.f
        public static final int bj = 2130772081;
        @android.support.annotation.f
        public static final int bk = 2130772080;
        @android.support.annotation.f
        public static final int bl = 2130772123;
        @android.support.annotation.f
        public static final int bm = 2130771998;
        @android.support.annotation.f
        public static final int bn = 2130772264;
        @android.support.annotation.f
        public static final int bo = 2130772265;
        @android.support.annotation.f
        public static final int bp = 2130772002;
        @android.support.annotation.f
        public static final int bq = 2130772009;
        @android.support.annotation.f
        public static final int br = 2130772149;
        @android.support.annotation.f
        public static final int bs = 2130772136;
        @android.support.annotation.f
        public static final int bt = 2130772140;
        @android.support.annotation.f
        public static final int bu = 2130772139;
        @android.support.annotation.f
        public static final int bv = 2130772137;
        @android.support.annotation.f
        public static final int bw = 2130772138;
        @android.support.annotation.f
        public static final int bx = 2130772141;
        @android.support.annotation.f
        public static final int by = 2130772176;
        @android.support.annotation.f
        public static final int bz = 2130772181;
        @android.support.annotation.f
        public static final int c = 2130772034;
        @android.support.annotation.f
        public static final int cA = 2130772206;
        @android.support.annotation.f
        public static final int cB = 2130772208;
        @android.support.annotation.f
        public static final int cC = 2130772199;
        @android.support.annotation.f
        public static final int cD = 2130772201;
        @android.support.annotation.f
        public static final int cE = 2130772202;
        @android.support.annotation.f
        public static final int cF = 2130772203;
        @android.support.annotation.f
        public static final int cG = 2130772234;
        @android.support.annotation.f
        public static final int cH = 2130772284;
        @android.support.annotation.f
        public static final int cI = 2130772182;
        @android.support.annotation.f
        public static final int cJ = 2130772191;
        @android.support.annotation.f
        public static final int cK = 2130772005;
        @android.support.annotation.f
        public static final int cL = 2130772289;
        @android.support.annotation.f
        public static final int cM = 2130772288;
        @android.support.annotation.f
        public static final int cN = 2130771974;
        @android.support.annotation.f
        public static final int cO = 2130772197;
        @android.support.annotation.f
        public static final int cP = 2130772209;
        @android.support.annotation.f
        public static final int cQ = 2130772294;
        @android.support.annotation.f
        public static final int cR = 2130772293;
        @android.support.annotation.f
        public static final int cS = 2130772210;
        @android.support.annotation.f
        public static final int cT = 2130772096;
        @android.support.annotation.f
        public static final int cU = 2130772098;
        @android.support.annotation.f
        public static final int cV = 2130772097;
        @android.support.annotation.f
        public static final int cW = 2130772273;
        @android.support.annotation.f
        public static final int cX = 2130772272;
        @android.support.annotation.f
        public static final int cY = 2130772271;
        @android.support.annotation.f
        public static final int cZ = 2130772274;
        @android.support.annotation.f
        public static final int ca = 2130772161;
        @android.support.annotation.f
        public static final int cb = 2130772158;
        @android.support.annotation.f
        public static final int cc = 2130772151;
        @android.support.annotation.f
        public static final int cd = 2130772152;
        @android.support.annotation.f
        public static final int ce = 2130772163;
        @android.support.annotation.f
        public static final int cf = 2130772162;
        @android.support.annotation.f
        public static final int cg = 2130772160;
        @android.support.annotation.f
        public static final int ch = 2130772012;
        @android.support.annotation.f
        public static final int ci = 2130772013;
        @android.support.annotation.f
        public static final int cj = 2130772099;
        @android.support.annotation.f
        public static final int ck = 2130772062;
        @android.support.annotation.f
        public static final int cl = 2130772007;
        @android.support.annotation.f
        public static final int cm = 2130772004;
        @android.support.annotation.f
        public static final int cn = 2130772131;
        @android.support.annotation.f
        public static final int co = 2130772093;
        @android.support.annotation.f
        public static final int cp = 2130772087;
        @android.support.annotation.f
        public static final int cq = 2130772089;
        @android.support.annotation.f
        public static final int cr = 2130772088;
        @android.support.annotation.f
        public static final int cs = 2130772090;
        @android.support.annotation.f
        public static final int ct = 2130772091;
        @android.support.annotation.f
        public static final int cu = 2130771980;
        @android.support.annotation.f
        public static final int cv = 2130772290;
        @android.support.annotation.f
        public static final int cw = 2130772200;
        @android.support.annotation.f
        public static final int cx = 2130772204;
        @android.support.annotation.f
        public static final int cy = 2130772207;
        @android.support.annotation.f
        public static final int cz = 2130772205;
        @android.support.annotation.f
        public static final int d = 2130772039;
        @android.support.annotation.f
        public static final int dA = 2130772086;
        @android.support.annotation.f
        public static final int dB = 2130772128;
        @android.support.annotation.f
        public static final int dC = 2130772070;
        @android.support.annotation.f
        public static final int dD = 2130772071;
        @android.support.annotation.f
        public static final int dE = 2130772185;
        @android.support.annotation.f
        public static final int dF = 2130772183;
        @android.support.annotation.f
        public static final int dG = 2130772245;
        @android.support.annotation.f
        public static final int dH = 2130772008;
        @android.support.annotation.f
        public static final int dI = 2130772006;
        @android.support.annotation.f
        public static final int dJ = 2130772212;
        @android.support.annotation.f
        public static final int dK = 2130772168;
        @android.support.annotation.f
        public static final int dL = 2130772065;
        @android.support.annotation.f
        public static final int dM = 2130772129;
        @android.support.annotation.f
        public static final int dN = 2130772244;
        @android.support.annotation.f
        public static final int dO = 2130772014;
        @android.support.annotation.f
        public static final int dP = 2130772214;
        @android.support.annotation.f
        public static final int dQ = 2130772198;
        @android.support.annotation.f
        public static final int dR = 2130772010;
        @android.support.annotation.f
        public static final int dS = 2130772011;
        @android.support.annotation.f
        public static final int dT = 2130772157;
        @android.support.annotation.f
        public static final int dU = 2130772144;
        @android.support.annotation.f
        public static final int dV = 2130772190;
        @android.support.annotation.f
        public static final int dW = 2130772233;
        @android.support.annotation.f
        public static final int dX = 2130771976;
        @android.support.annotation.f
        public static final int dY = 2130772277;
        @android.support.annotation.f
        public static final int dZ = 2130772292;
        @android.support.annotation.f
        public static final int da = 2130772275;
        @android.support.annotation.f
        public static final int db = 2130772078;
        @android.support.annotation.f
        public static final int dc = 2130771999;
        @android.support.annotation.f
        public static final int dd = 2130772079;
        @android.support.annotation.f
        public static final int de = 2130772189;
        @android.support.annotation.f
        public static final int df = 2130772177;
        @android.support.annotation.f
        public static final int dg = 2130771989;
        @android.support.annotation.f
        public static final int dh = 2130771987;
        @android.support.annotation.f
        public static final int di = 2130772232;
        @android.support.annotation.f
        public static final int dj = 2130772223;
        @android.support.annotation.f
        public static final int dk = 2130772124;
        @android.support.annotation.f
        public static final int dl = 2130772125;
        @android.support.annotation.f
        public static final int dm = 2130772126;
        @android.support.annotation.f
        public static final int dn = 2130772127;
        @android.support.annotation.f
        public static final int doValue = 2130772213;
        @android.support.annotation.f
        public static final int dp = 2130772175;
        @android.support.annotation.f
        public static final int dq = 2130771973;
        @android.support.annotation.f
        public static final int dr = 2130771972;
        @android.support.annotation.f
        public static final int ds = 2130772218;
        @android.support.annotation.f
        public static final int dt = 2130772215;
        @android.support.annotation.f
        public static final int du = 2130772217;
        @android.support.annotation.f
        public static final int dv = 2130772216;
        @android.support.annotation.f
        public static final int dw = 2130772147;
        @android.support.annotation.f
        public static final int dx = 2130772146;
        @android.support.annotation.f
        public static final int dy = 2130772228;
        @android.support.annotation.f
        public static final int dz = 2130772227;
        @android.support.annotation.f
        public static final int e = 2130772036;
        @android.support.annotation.f
        public static final int eA = 2130772059;
        @android.support.annotation.f
        public static final int eB = 2130772084;
        @android.support.annotation.f
        public static final int eC = 2130772083;
        @android.support.annotation.f
        public static final int eD = 2130772058;
        @android.support.annotation.f
        public static final int eE = 2130772114;
        @android.support.annotation.f
        public static final int eF = 2130772166;
        @android.support.annotation.f
        public static final int eG = 2130772085;
        @android.support.annotation.f
        public static final int eH = 2130772295;
        @android.support.annotation.f
        public static final int eI = 2130772174;
        @android.support.annotation.f
        public static final int eJ = 2130772240;
        @android.support.annotation.f
        public static final int eK = 2130772235;
        @android.support.annotation.f
        public static final int eL = 2130772236;
        @android.support.annotation.f
        public static final int eM = 2130772015;
        @android.support.annotation.f
        public static final int eN = 2130772016;
        @android.support.annotation.f
        public static final int eO = 2130772017;
        @android.support.annotation.f
        public static final int eP = 2130771971;
        @android.support.annotation.f
        public static final int eQ = 2130772150;
        @android.support.annotation.f
        public static final int eR = 2130772278;
        @android.support.annotation.f
        public static final int eS = 2130772282;
        @android.support.annotation.f
        public static final int eT = 2130772280;
        @android.support.annotation.f
        public static final int eU = 2130772279;
        @android.support.annotation.f
        public static final int eV = 2130772281;
        @android.support.annotation.f
        public static final int eW = 2130772283;
        @android.support.annotation.f
        public static final int eX = 2130772276;
        @android.support.annotation.f
        public static final int eY = 2130772291;
        @android.support.annotation.f
        public static final int eZ = 2130771977;
        @android.support.annotation.f
        public static final int ea = 2130771978;
        @android.support.annotation.f
        public static final int eb = 2130772231;
        @android.support.annotation.f
        public static final int ec = 2130772242;
        @android.support.annotation.f
        public static final int ed = 2130772243;
        @android.support.annotation.f
        public static final int ee = 2130772130;
        @android.support.annotation.f
        public static final int ef = 2130772241;
        @android.support.annotation.f
        public static final int eg = 2130772249;
        @android.support.annotation.f
        public static final int eh = 2130772248;
        @android.support.annotation.f
        public static final int ei = 2130772251;
        @android.support.annotation.f
        public static final int ej = 2130772246;
        @android.support.annotation.f
        public static final int ek = 2130772247;
        @android.support.annotation.f
        public static final int el = 2130772253;
        @android.support.annotation.f
        public static final int em = 2130772252;
        @android.support.annotation.f
        public static final int en = 2130772250;
        @android.support.annotation.f
        public static final int eo = 2130772261;
        @android.support.annotation.f
        public static final int ep = 2130772260;
        @android.support.annotation.f
        public static final int eq = 2130772259;
        @android.support.annotation.f
        public static final int er = 2130772257;
        @android.support.annotation.f
        public static final int es = 2130772258;
        @android.support.annotation.f
        public static final int et = 2130772256;
        @android.support.annotation.f
        public static final int eu = 2130772254;
        @android.support.annotation.f
        public static final int ev = 2130772255;
        @android.support.annotation.f
        public static final int ew = 2130772018;
        @android.support.annotation.f
        public static final int ex = 2130772057;
        @android.support.annotation.f
        public static final int ey = 2130772094;
        @android.support.annotation.f
        public static final int ez = 2130772095;
        @android.support.annotation.f
        public static final int f = 2130772035;
        @android.support.annotation.f
        public static final int fa = 2130772145;
        @android.support.annotation.f
        public static final int fb = 2130772077;
        @android.support.annotation.f
        public static final int fc = 2130772076;
        @android.support.annotation.f
        public static final int fd = 2130772237;
        @android.support.annotation.f
        public static final int fe = 2130772238;
        @android.support.annotation.f
        public static final int ff = 2130772239;
        @android.support.annotation.f
        public static final int fg = 2130772179;
        @android.support.annotation.f
        public static final int fh = 2130772229;
        @android.support.annotation.f
        public static final int fi = 2130772019;
        @android.support.annotation.f
        public static final int fj = 2130772021;
        @android.support.annotation.f
        public static final int fk = 2130772022;
        @android.support.annotation.f
        public static final int fl = 2130772026;
        @android.support.annotation.f
        public static final int fm = 2130772024;
        @android.support.annotation.f
        public static final int fn = 2130772023;
        @android.support.annotation.f
        public static final int fo = 2130772025;
        @android.support.annotation.f
        public static final int fp = 2130772027;
        @android.support.annotation.f
        public static final int fq = 2130772028;
        @android.support.annotation.f
        public static final int fr = 2130772020;
        @android.support.annotation.f
        public static final int g = 2130772030;
        @android.support.annotation.f
        public static final int h = 2130772029;
        @android.support.annotation.f
        public static final int i = 2130772031;
        @android.support.annotation.f
        public static final int j = 2130772037;
        @android.support.annotation.f
        public static final int k = 2130772038;
        @android.support.annotation.f
        public static final int l = 2130772067;
        @android.support.annotation.f
        public static final int m = 2130772063;
        @android.support.annotation.f
        public static final int n = 2130772186;
        @android.support.annotation.f
        public static final int o = 2130772042;
        @android.support.annotation.f
        public static final int p = 2130772043;
        @android.support.annotation.f
        public static final int q = 2130772046;
        @android.support.annotation.f
        public static final int r = 2130772045;
        @android.support.annotation.f
        public static final int s = 2130772048;
        @android.support.annotation.f
        public static final int t = 2130772050;
        @android.support.annotation.f
        public static final int u = 2130772049;
        @android.support.annotation.f
        public static final int v = 2130772054;
        @android.support.annotation.f
        public static final int w = 2130772051;
        @android.support.annotation.f
        public static final int x = 2130772056;
        @android.support.annotation.f
        public static final int y = 2130772052;
        @android.support.annotation.f
        public static final int z = 2130772053;
    }

    public static final class Bool {
        @android.support.annotation.h
        public static final int a = 2131427328;
        @android.support.annotation.h
        public static final int b = 2131427329;
        @android.support.annotation.h
        public static final int c = 2131427330;
        @android.support.annotation.h
        public static final int d = 2131427331;
        @android.support.annotation.h
        public static final int e = 2131427332;
    }

    public static final class Dimen {
        @l
        public static final int A = 2131558406;
        @l
        public static final int B = 2131558407;
        @l
        public static final int C = 2131558408;
        @l
        public static final int D = 2131558409;
        @l
        public static final int E = 2131558410;
        @l
        public static final int F = 2131558411;
        @l
        public static final int G = 2131558412;
        @l
        public static final int H = 2131558413;
        @l
        public static final int I = 2131558414;
        @l
        public static final int J = 2131558415;
        @l
        public static final int K = 2131558416;
        @l
        public static final int L = 2131558417;
        @l
        public static final int M = 2131558418;
        @l
        public static final int N = 2131558419;
        @l
        public static final int O = 2131558420;
        @l
        public static final int P = 2131558421;
        @l
        public static final int Q = 2131558422;
        @l
        public static final int R = 2131558423;
        @l
        public static final int S = 2131558424;
        @l
        public static final int T = 2131558425;
        @l
        public static final int U = 2131558426;
        @l
        public static final int V = 2131558427;
        @l
        public static final int W = 2131558544;
        @l
        public static final int X = 2131558428;
        @l
        public static final int Y = 2131558429;
        @l
        public static final int Z = 2131558430;
        @l
        public static final int a = 2131558523;
        @l
        public static final int aA = 2131558456;
        @l
        public static final int aB = 2131558457;
        @l
        public static final int aC = 2131558458;
        @l
        public static final int aD = 2131558459;
        @l
        public static final int aE = 2131558460;
        @l
        public static final int aF = 2131558461;
        @l
        public static final int aG = 2131558462;
        @l
        public static final int aH = 2131558463;
        @l
        public static final int aI = 2131558464;
        @l
        public static final int aJ = 2131558465;
        @l
        public static final int aK = 2131558400;
        @l
        public static final int aL = 2131558466;
        @l
        public static final int aM = 2131558467;
        @l
        public static final int aN = 2131558468;
        @l
        public static final int aO = 2131558469;
        @l
        public static final int aP = 2131558470;
        @l
        public static final int aQ = 2131558471;
        @l
        public static final int aR = 2131558472;
        @l
        public static final int aS = 2131558473;
        @l
        public static final int aT = 2131558474;
        @l
        public static final int aU = 2131558475;
        @l
        public static final int aV = 2131558476;
        @l
        public static final int aW = 2131558477;
        @l
        public static final int aX = 2131558478;
        @l
        public static final int aY = 2131558479;
        @l
        public static final int aZ = 2131558480;
        @l
        public static final int aa = 2131558431;
        @l
        public static final int ab = 2131558432;
        @l
        public static final int ac = 2131558433;
        @l
        public static final int ad = 2131558434;
        @l
        public static final int ae = 2131558435;
        @l
        public static final int af = 2131558436;
        @l
        public static final int ag = 2131558437;
        @l
        public static final int ah = 2131558545;
        @l
        public static final int ai = 2131558438;
        @l
        public static final int aj = 2131558439;
        @l
        public static final int ak = 2131558440;
        @l
        public static final int al = 2131558441;
        @l
        public static final int am = 2131558442;
        @l
        public static final int an = 2131558443;
        @l
        public static final int ao = 2131558444;
        @l
        public static final int ap = 2131558445;
        @l
        public static final int aq = 2131558446;
        @l
        public static final int ar = 2131558447;
        @l
        public static final int as = 2131558448;
        @l
        public static final int at = 2131558449;
        @l
        public static final int au = 2131558450;
        @l
        public static final int av = 2131558451;
        @l
        public static final int aw = 2131558452;
        @l
        public static final int ax = 2131558453;
        @l
        public static final int ay = 2131558454;
        @l
        public static final int az = 2131558455;
        @l
        public static final int b = 2131558524;
        @l
        public static final int bA = 2131558505;
        @l
        public static final int bB = 2131558506;
        @l
        public static final int bC = 2131558507;
        @l
        public static final int bD = 2131558508;
        @l
        public static final int bE = 2131558509;
        @l
        public static final int bF = 2131558510;
        @l
        public static final int bG = 2131558511;
        @l
        public static final int bH = 2131558512;
        @l
        public static final int bI = 2131558513;
        @l
        public static final int bJ = 2131558514;
        @l
        public static final int bK = 2131558515;
        @l
        public static final int bL = 2131558516;
        @l
        public static final int bM = 2131558517;
        @l
        public static final int bN = 2131558518;
        @l
        public static final int bO = 2131558519;
        @l
        public static final int bP = 2131558520;
        @l
        public static final int bQ = 2131558521;
        @l
        public static final int bR = 2131558522;
        @l
        public static final int ba = 2131558481;
        @l
        public static final int bb = 2131558482;
        @l
        public static final int bc = 2131558483;
        @l
        public static final int bd = 2131558484;
        @l
        public static final int be = 2131558485;
        @l
        public static final int bf = 2131558546;
        @l
        public static final int bg = 2131558547;
        @l
        public static final int bh = 2131558486;
        @l
        public static final int bi = 2131558487;
        @l
        public static final int bj = 2131558488;
        @l
        public static final int bk = 2131558489;
        @l
        public static final int bl = 2131558490;
        @l
        public static final int bm = 2131558491;
        @l
        public static final int bn = 2131558492;
        @l
        public static final int bo = 2131558493;
        @l
        public static final int bp = 2131558494;
        @l
        public static final int bq = 2131558495;
        @l
        public static final int br = 2131558496;
        @l
        public static final int bs = 2131558497;
        @l
        public static final int bt = 2131558498;
        @l
        public static final int bu = 2131558499;
        @l
        public static final int bv = 2131558500;
        @l
        public static final int bw = 2131558501;
        @l
        public static final int bx = 2131558502;
        @l
        public static final int by = 2131558503;
        @l
        public static final int bz = 2131558504;
        @l
        public static final int c = 2131558525;
        @l
        public static final int d = 2131558526;
        @l
        public static final int e = 2131558527;
        @l
        public static final int f = 2131558528;
        @l
        public static final int g = 2131558529;
        @l
        public static final int h = 2131558401;
        @l
        public static final int i = 2131558530;
        @l
        public static final int j = 2131558531;
        @l
        public static final int k = 2131558532;
        @l
        public static final int l = 2131558533;
        @l
        public static final int m = 2131558534;
        @l
        public static final int n = 2131558402;
        @l
        public static final int o = 2131558403;
        @l
        public static final int p = 2131558404;
        @l
        public static final int q = 2131558535;
        @l
        public static final int r = 2131558536;
        @l
        public static final int s = 2131558537;
        @l
        public static final int t = 2131558538;
        @l
        public static final int u = 2131558539;
        @l
        public static final int v = 2131558540;
        @l
        public static final int w = 2131558541;
        @l
        public static final int x = 2131558542;
        @l
        public static final int y = 2131558543;
        @l
        public static final int z = 2131558405;
    }

    public static final class Drawable {
        @o
        public static final int A = 2130837530;
        @o
        public static final int B = 2130837531;
        @o
        public static final int C = 2130837532;
        @o
        public static final int D = 2130837533;
        @o
        public static final int E = 2130837534;
        @o
        public static final int F = 2130837535;
        @o
        public static final int G = 2130837536;
        @o
        public static final int H = 2130837537;
        @o
        public static final int I = 2130837538;
        @o
        public static final int J = 2130837539;
        @o
        public static final int K = 2130837540;
        @o
        public static final int L = 2130837541;
        @o
        public static final int M = 2130837542;
        @o
        public static final int N = 2130837543;
        @o
        public static final int O = 2130837544;
        @o
        public static final int P = 2130837545;
        @o
        public static final int Q = 2130837546;
        @o
        public static final int R = 2130837547;
        @o
        public static final int S = 2130837548;
        @o
        public static final int T = 2130837549;
        @o
        public static final int U = 2130837550;
        @o
        public static final int V = 2130837551;
        @o
        public static final int W = 2130837552;
        @o
        public static final int X = 2130837553;
        @o
        public static final int Y = 2130837554;
        @o
        public static final int Z = 2130837555;
        @o
        public static final int a = 2130837504;
        @o
        public static final int aA = 2130837582;
        @o
        public static final int aB = 2130837583;
        @o
        public static final int aC = 2130837584;
        @o
        public static final int aD = 2130837585;
        @o
        public static final int aE = 2130837586;
        @o
        public static final int aF = 2130837587;
        @o
        public static final int aG = 2130837588;
        @o
        public static final int aH = 2130837589;
        @o
        public static final int aI = 2130837590;
        @o
        public static final int aJ = 2130837591;
        @o
        public static final int aK = 2130837592;
        @o
        public static final int aL = 2130837668;
        @o
        public static final int aM = 2130837669;
        @o
        public static final int aN = 2130837670;
        @o
        public static final int aO = 2130837593;
        @o
        public static final int aP = 2130837671;
        @o
        public static final int aQ = 2130837672;
        @o
        public static final int aR = 2130837673;
        @o
        public static final int aS = 2130837594;
        @o
        public static final int aT = 2130837595;
        @o
        public static final int aU = 2130837596;
        @o
        public static final int aV = 2130837597;
        @o
        public static final int aW = 2130837598;
        @o
        public static final int aX = 2130837599;
        @o
        public static final int aY = 2130837600;
        @o
        public static final int aZ = 2130837601;
        @o
        public static final int aa = 2130837556;
        @o
        public static final int ab = 2130837557;
        @o
        public static final int ac = 2130837558;
        @o
        public static final int ad = 2130837559;
        @o
        public static final int ae = 2130837560;
        @o
        public static final int af = 2130837561;
        @o
        public static final int ag = 2130837562;
        @o
        public static final int ah = 2130837563;
        @o
        public static final int ai = 2130837564;
        @o
        public static final int aj = 2130837565;
        @o
        public static final int ak = 2130837566;
        @o
        public static final int al = 2130837567;
        @o
        public static final int am = 2130837568;
        @o
        public static final int an = 2130837569;
        @o
        public static final int ao = 2130837570;
        @o
        public static final int ap = 2130837571;
        @o
        public static final int aq = 2130837572;
        @o
        public static final int ar = 2130837573;
        @o
        public static final int as = 2130837574;
        @o
        public static final int at = 2130837575;
        @o
        public static final int au = 2130837576;
        @o
        public static final int av = 2130837577;
        @o
        public static final int aw = 2130837578;
        @o
        public static final int ax = 2130837579;
        @o
        public static final int ay = 2130837580;
        @o
        public static final int az = 2130837581;
        @o
        public static final int b = 2130837505;
        @o
        public static final int bA = 2130837628;
        @o
        public static final int bB = 2130837629;
        @o
        public static final int bC = 2130837630;
        @o
        public static final int bD = 2130837631;
        @o
        public static final int bE = 2130837632;
        @o
        public static final int bF = 2130837666;
        @o
        public static final int bG = 2130837667;
        @o
        public static final int bH = 2130837633;
        @o
        public static final int bI = 2130837634;
        @o
        public static final int bJ = 2130837635;
        @o
        public static final int bK = 2130837636;
        @o
        public static final int bL = 2130837637;
        @o
        public static final int bM = 2130837638;
        @o
        public static final int bN = 2130837639;
        @o
        public static final int bO = 2130837640;
        @o
        public static final int bP = 2130837641;
        @o
        public static final int bQ = 2130837642;
        @o
        public static final int bR = 2130837643;
        @o
        public static final int bS = 2130837644;
        @o
        public static final int bT = 2130837645;
        @o
        public static final int bU = 2130837646;
        @o
        public static final int bV = 2130837647;
        @o
        public static final int bW = 2130837648;
        @o
        public static final int bX = 2130837649;
        @o
        public static final int bY = 2130837650;
        @o
        public static final int bZ = 2130837651;
        @o
        public static final int ba = 2130837602;
        @o
        public static final int bb = 2130837603;
        @o
        public static final int bc = 2130837604;
        @o
        public static final int bd = 2130837605;
        @o
        public static final int be = 2130837606;
        @o
        public static final int bf = 2130837607;
        @o
        public static final int bg = 2130837608;
        @o
        public static final int bh = 2130837609;
        @o
        public static final int bi = 2130837610;
        @o
        public static final int bj = 2130837611;
        @o
        public static final int bk = 2130837612;
        @o
        public static final int bl = 2130837613;
        @o
        public static final int bm = 2130837614;
        @o
        public static final int bn = 2130837615;
        @o
        public static final int bo = 2130837616;
        @o
        public static final int bp = 2130837617;
        @o
        public static final int bq = 2130837618;
        @o
        public static final int br = 2130837619;
        @o
        public static final int bs = 2130837620;
        @o
        public static final int bt = 2130837621;
        @o
        public static final int bu = 2130837622;
        @o
        public static final int bv = 2130837623;
        @o
        public static final int bw = 2130837624;
        @o
        public static final int bx = 2130837625;
        @o
        public static final int by = 2130837626;
        @o
        public static final int bz = 2130837627;
        @o
        public static final int c = 2130837506;
        @o
        public static final int ca = 2130837652;
        @o
        public static final int cb = 2130837653;
        @o
        public static final int cc = 2130837654;
        @o
        public static final int cd = 2130837655;
        @o
        public static final int ce = 2130837656;
        @o
        public static final int cf = 2130837657;
        @o
        public static final int cg = 2130837658;
        @o
        public static final int ch = 2130837659;
        @o
        public static final int ci = 2130837660;
        @o
        public static final int cj = 2130837661;
        @o
        public static final int ck = 2130837662;
        @o
        public static final int cl = 2130837663;
        @o
        public static final int cm = 2130837664;
        @o
        public static final int cn = 2130837665;
        @o
        public static final int d = 2130837507;
        @o
        public static final int e = 2130837508;
        @o
        public static final int f = 2130837509;
        @o
        public static final int g = 2130837510;
        @o
        public static final int h = 2130837511;
        @o
        public static final int i = 2130837512;
        @o
        public static final int j = 2130837513;
        @o
        public static final int k = 2130837514;
        @o
        public static final int l = 2130837515;
        @o
        public static final int m = 2130837516;
        @o
        public static final int n = 2130837517;
        @o
        public static final int o = 2130837518;
        @o
        public static final int p = 2130837519;
        @o
        public static final int q = 2130837520;
        @o
        public static final int r = 2130837521;
        @o
        public static final int s = 2130837522;
        @o
        public static final int t = 2130837523;
        @o
        public static final int u = 2130837524;
        @o
        public static final int v = 2130837525;
        @o
        public static final int w = 2130837526;
        @o
        public static final int x = 2130837527;
        @o
        public static final int y = 2130837528;
        @o
        public static final int z = 2130837529;
    }

    public static final class Id {
        @aj
        public static final int A = 2131230732;
        @aj
        public static final int B = 2131230733;
        @aj
        public static final int C = 2131230734;
        @aj
        public static final int D = 2131230735;
        @aj
        public static final int E = 2131230736;
        @aj
        public static final int F = 2131230737;
        @aj
        public static final int G = 2131230738;
        @aj
        public static final int H = 2131230743;
        @aj
        public static final int I = 2131230744;
        @aj
        public static final int J = 2131230834;
        @aj
        public static final int K = 2131230835;
        @aj
        public static final int L = 2131230745;
        @aj
        public static final int M = 2131230746;
        @aj
        public static final int N = 2131230836;
        @aj
        public static final int O = 2131230747;
        @aj
        public static final int P = 2131230748;
        @aj
        public static final int Q = 2131230812;
        @aj
        public static final int R = 2131230749;
        @aj
        public static final int S = 2131230837;
        @aj
        public static final int T = 2131230750;
        @aj
        public static final int U = 2131230751;
        @aj
        public static final int V = 2131230752;
        @aj
        public static final int W = 2131230753;
        @aj
        public static final int X = 2131230838;
        @aj
        public static final int Y = 2131230839;
        @aj
        public static final int Z = 2131230840;
        @aj
        public static final int a = 2131230741;
        @aj
        public static final int aA = 2131230762;
        @aj
        public static final int aB = 2131230763;
        @aj
        public static final int aC = 2131230764;
        @aj
        public static final int aD = 2131230765;
        @aj
        public static final int aE = 2131230859;
        @aj
        public static final int aF = 2131230813;
        @aj
        public static final int aG = 2131230766;
        @aj
        public static final int aH = 2131230767;
        @aj
        public static final int aI = 2131230814;
        @aj
        public static final int aJ = 2131230860;
        @aj
        public static final int aK = 2131230768;
        @aj
        public static final int aL = 2131230815;
        @aj
        public static final int aM = 2131230769;
        @aj
        public static final int aN = 2131230770;
        @aj
        public static final int aO = 2131230771;
        @aj
        public static final int aP = 2131230772;
        @aj
        public static final int aQ = 2131230861;
        @aj
        public static final int aR = 2131230773;
        @aj
        public static final int aS = 2131230774;
        @aj
        public static final int aT = 2131230775;
        @aj
        public static final int aU = 2131230816;
        @aj
        public static final int aV = 2131230776;
        @aj
        public static final int aW = 2131230817;
        @aj
        public static final int aX = 2131230777;
        @aj
        public static final int aY = 2131230818;
        @aj
        public static final int aZ = 2131230778;
        @aj
        public static final int aa = 2131230841;
        @aj
        public static final int ab = 2131230842;
        @aj
        public static final int ac = 2131230843;
        @aj
        public static final int ad = 2131230844;
        @aj
        public static final int ae = 2131230845;
        @aj
        public static final int af = 2131230846;
        @aj
        public static final int ag = 2131230847;
        @aj
        public static final int ah = 2131230848;
        @aj
        public static final int ai = 2131230849;
        @aj
        public static final int aj = 2131230850;
        @aj
        public static final int ak = 2131230851;
        @aj
        public static final int al = 2131230852;
        @aj
        public static final int am = 2131230853;
        @aj
        public static final int an = 2131230854;
        @aj
        public static final int ao = 2131230855;
        @aj
        public static final int ap = 2131230856;
        @aj
        public static final int aq = 2131230857;
        @aj
        public static final int ar = 2131230858;
        @aj
        public static final int as = 2131230754;
        @aj
        public static final int at = 2131230755;
        @aj
        public static final int au = 2131230756;
        @aj
        public static final int av = 2131230757;
        @aj
        public static final int aw = 2131230758;
        @aj
        public static final int ax = 2131230759;
        @aj
        public static final int ay = 2131230760;
        @aj
        public static final int az = 2131230761;
        @aj
        public static final int b = 2131230742;
        @aj
        public static final int bA = 2131230821;
        @aj
        public static final int bB = 2131230740;
        @aj
        public static final int bC = 2131230797;
        @aj
        public static final int bD = 2131230798;
        @aj
        public static final int bE = 2131230799;
        @aj
        public static final int bF = 2131230800;
        @aj
        public static final int bG = 2131230801;
        @aj
        public static final int bH = 2131230802;
        @aj
        public static final int bI = 2131230803;
        @aj
        public static final int bJ = 2131230867;
        @aj
        public static final int bK = 2131230868;
        @aj
        public static final int bL = 2131230869;
        @aj
        public static final int bM = 2131230870;
        @aj
        public static final int bN = 2131230871;
        @aj
        public static final int bO = 2131230872;
        @aj
        public static final int bP = 2131230873;
        @aj
        public static final int bQ = 2131230874;
        @aj
        public static final int bR = 2131230875;
        @aj
        public static final int bS = 2131230876;
        @aj
        public static final int bT = 2131230877;
        @aj
        public static final int bU = 2131230878;
        @aj
        public static final int bV = 2131230879;
        @aj
        public static final int bW = 2131230880;
        @aj
        public static final int bX = 2131230881;
        @aj
        public static final int bY = 2131230882;
        @aj
        public static final int bZ = 2131230883;
        @aj
        public static final int ba = 2131230779;
        @aj
        public static final int bb = 2131230862;
        @aj
        public static final int bc = 2131230863;
        @aj
        public static final int bd = 2131230864;
        @aj
        public static final int be = 2131230865;
        @aj
        public static final int bf = 2131230866;
        @aj
        public static final int bg = 2131230780;
        @aj
        public static final int bh = 2131230781;
        @aj
        public static final int bi = 2131230782;
        @aj
        public static final int bj = 2131230783;
        @aj
        public static final int bk = 2131230784;
        @aj
        public static final int bl = 2131230785;
        @aj
        public static final int bm = 2131230786;
        @aj
        public static final int bn = 2131230787;
        @aj
        public static final int bo = 2131230788;
        @aj
        public static final int bp = 2131230739;
        @aj
        public static final int bq = 2131230819;
        @aj
        public static final int br = 2131230789;
        @aj
        public static final int bs = 2131230790;
        @aj
        public static final int bt = 2131230791;
        @aj
        public static final int bu = 2131230792;
        @aj
        public static final int bv = 2131230820;
        @aj
        public static final int bw = 2131230793;
        @aj
        public static final int bx = 2131230794;
        @aj
        public static final int by = 2131230795;
        @aj
        public static final int bz = 2131230796;
        @aj
        public static final int c = 2131230720;
        @aj
        public static final int cA = 2131230910;
        @aj
        public static final int cB = 2131230911;
        @aj
        public static final int cC = 2131230912;
        @aj
        public static final int cD = 2131230913;
        @aj
        public static final int cE = 2131230914;
        @aj
        public static final int cF = 2131230915;
        @aj
        public static final int cG = 2131230916;
        @aj
        public static final int cH = 2131230917;
        @aj
        public static final int cI = 2131230918;
        @aj
        public static final int cJ = 2131230804;
        @aj
        public static final int cK = 2131230805;
        @aj
        public static final int cL = 2131230806;
        @aj
        public static final int cM = 2131230807;
        @aj
        public static final int cN = 2131230808;
        @aj
        public static final int cO = 2131230809;
        @aj
        public static final int cP = 2131230810;
        @aj
        public static final int cQ = 2131230811;
        @aj
        public static final int cR = 2131230919;
        @aj
        public static final int cS = 2131230920;
        @aj
        public static final int cT = 2131230921;
        @aj
        public static final int cU = 2131230922;
        @aj
        public static final int ca = 2131230884;
        @aj
        public static final int cb = 2131230885;
        @aj
        public static final int cc = 2131230886;
        @aj
        public static final int cd = 2131230887;
        @aj
        public static final int ce = 2131230888;
        @aj
        public static final int cf = 2131230889;
        @aj
        public static final int cg = 2131230890;
        @aj
        public static final int ch = 2131230891;
        @aj
        public static final int ci = 2131230892;
        @aj
        public static final int cj = 2131230893;
        @aj
        public static final int ck = 2131230894;
        @aj
        public static final int cl = 2131230895;
        @aj
        public static final int cm = 2131230896;
        @aj
        public static final int cn = 2131230897;
        @aj
        public static final int co = 2131230898;
        @aj
        public static final int cp = 2131230899;
        @aj
        public static final int cq = 2131230900;
        @aj
        public static final int cr = 2131230901;
        @aj
        public static final int cs = 2131230902;
        @aj
        public static final int ct = 2131230903;
        @aj
        public static final int cu = 2131230904;
        @aj
        public static final int cv = 2131230905;
        @aj
        public static final int cw = 2131230906;
        @aj
        public static final int cx = 2131230907;
        @aj
        public static final int cy = 2131230908;
        @aj
        public static final int cz = 2131230909;
        @aj
        public static final int d = 2131230721;
        @aj
        public static final int e = 2131230722;
        @aj
        public static final int f = 2131230723;
        @aj
        public static final int g = 2131230724;
        @aj
        public static final int h = 2131230725;
        @aj
        public static final int i = 2131230726;
        @aj
        public static final int j = 2131230727;
        @aj
        public static final int k = 2131230728;
        @aj
        public static final int l = 2131230729;
        @aj
        public static final int m = 2131230822;
        @aj
        public static final int n = 2131230823;
        @aj
        public static final int o = 2131230824;
        @aj
        public static final int p = 2131230825;
        @aj
        public static final int q = 2131230826;
        @aj
        public static final int r = 2131230827;
        @aj
        public static final int s = 2131230828;
        @aj
        public static final int t = 2131230829;
        @aj
        public static final int u = 2131230830;
        @aj
        public static final int v = 2131230831;
        @aj
        public static final int w = 2131230832;
        @aj
        public static final int x = 2131230833;
        @aj
        public static final int y = 2131230730;
        @aj
        public static final int z = 2131230731;
    }

    public static final class Integers {
        @m
        public static final int A = 2131296304;
        @m
        public static final int B = 2131296262;
        @m
        public static final int C = 2131296263;
        @m
        public static final int D = 2131296264;
        @m
        public static final int E = 2131296265;
        @m
        public static final int F = 2131296305;
        @m
        public static final int G = 2131296306;
        @m
        public static final int H = 2131296266;
        @m
        public static final int I = 2131296267;
        @m
        public static final int J = 2131296307;
        @m
        public static final int K = 2131296308;
        @m
        public static final int L = 2131296309;
        @m
        public static final int M = 2131296310;
        @m
        public static final int N = 2131296311;
        @m
        public static final int O = 2131296312;
        @m
        public static final int P = 2131296313;
        @m
        public static final int Q = 2131296314;
        @m
        public static final int R = 2131296315;
        @m
        public static final int S = 2131296316;
        @m
        public static final int T = 2131296317;
        @m
        public static final int U = 2131296318;
        @m
        public static final int V = 2131296319;
        @m
        public static final int W = 2131296320;
        @m
        public static final int X = 2131296321;
        @m
        public static final int Y = 2131296322;
        @m
        public static final int Z = 2131296323;
        @m
        public static final int a = 2131296268;
        @m
        public static final int aA = 2131296347;
        @m
        public static final int aB = 2131296280;
        @m
        public static final int aC = 2131296348;
        @m
        public static final int aD = 2131296349;
        @m
        public static final int aE = 2131296350;
        @m
        public static final int aF = 2131296351;
        @m
        public static final int aG = 2131296352;
        @m
        public static final int aH = 2131296353;
        @m
        public static final int aI = 2131296354;
        @m
        public static final int aJ = 2131296355;
        @m
        public static final int aK = 2131296356;
        @m
        public static final int aL = 2131296357;
        @m
        public static final int aM = 2131296358;
        @m
        public static final int aN = 2131296359;
        @m
        public static final int aO = 2131296360;
        @m
        public static final int aP = 2131296361;
        @m
        public static final int aQ = 2131296362;
        @m
        public static final int aR = 2131296363;
        @m
        public static final int aS = 2131296364;
        @m
        public static final int aT = 2131296365;
        @m
        public static final int aU = 2131296366;
        @m
        public static final int aV = 2131296367;
        @m
        public static final int aW = 2131296368;
        @m
        public static final int aX = 2131296369;
        @m
        public static final int aY = 2131296370;
        @m
        public static final int aZ = 2131296371;
        @m
        public static final int aa = 2131296324;
        @m
        public static final int ab = 2131296325;
        @m
        public static final int ac = 2131296326;
        @m
        public static final int ad = 2131296282;
        @m
        public static final int ae = 2131296327;
        @m
        public static final int af = 2131296328;
        @m
        public static final int ag = 2131296329;
        @m
        public static final int ah = 2131296330;
        @m
        public static final int ai = 2131296331;
        @m
        public static final int aj = 2131296332;
        @m
        public static final int ak = 2131296333;
        @m
        public static final int al = 2131296334;
        @m
        public static final int am = 2131296335;
        @m
        public static final int an = 2131296336;
        @m
        public static final int ao = 2131296337;
        @m
        public static final int ap = 2131296338;
        @m
        public static final int aq = 2131296339;
        @m
        public static final int ar = 2131296340;
        @m
        public static final int as = 2131296341;
        @m
        public static final int at = 2131296259;
        @m
        public static final int au = 2131296342;
        @m
        public static final int av = 2131296260;
        @m
        public static final int aw = 2131296343;
        @m
        public static final int ax = 2131296344;
        @m
        public static final int ay = 2131296345;
        @m
        public static final int az = 2131296346;
        @m
        public static final int b = 2131296269;
        @m
        public static final int bA = 2131296390;
        @m
        public static final int bB = 2131296391;
        @m
        public static final int bC = 2131296392;
        @m
        public static final int bD = 2131296393;
        @m
        public static final int bE = 2131296394;
        @m
        public static final int bF = 2131296395;
        @m
        public static final int bG = 2131296396;
        @m
        public static final int bH = 2131296397;
        @m
        public static final int bI = 2131296398;
        @m
        public static final int bJ = 2131296399;
        @m
        public static final int bK = 2131296400;
        @m
        public static final int bL = 2131296401;
        @m
        public static final int bM = 2131296402;
        @m
        public static final int bN = 2131296403;
        @m
        public static final int bO = 2131296404;
        @m
        public static final int bP = 2131296405;
        @m
        public static final int bQ = 2131296406;
        @m
        public static final int bR = 2131296407;
        @m
        public static final int bS = 2131296408;
        @m
        public static final int bT = 2131296283;
        @m
        public static final int bU = 2131296409;
        @m
        public static final int bV = 2131296410;
        @m
        public static final int bW = 2131296284;
        @m
        public static final int bX = 2131296285;
        @m
        public static final int bY = 2131296411;
        @m
        public static final int bZ = 2131296281;
        @m
        public static final int ba = 2131296372;
        @m
        public static final int bb = 2131296373;
        @m
        public static final int bc = 2131296374;
        @m
        public static final int bd = 2131296375;
        @m
        public static final int be = 2131296376;
        @m
        public static final int bf = 2131296377;
        @m
        public static final int bg = 2131296272;
        @m
        public static final int bh = 2131296378;
        @m
        public static final int bi = 2131296379;
        @m
        public static final int bj = 2131296273;
        @m
        public static final int bk = 2131296274;
        @m
        public static final int bl = 2131296380;
        @m
        public static final int bm = 2131296275;
        @m
        public static final int bn = 2131296276;
        @m
        public static final int bo = 2131296277;
        @m
        public static final int bp = 2131296381;
        @m
        public static final int bq = 2131296382;
        @m
        public static final int br = 2131296278;
        @m
        public static final int bs = 2131296383;
        @m
        public static final int bt = 2131296384;
        @m
        public static final int bu = 2131296279;
        @m
        public static final int bv = 2131296385;
        @m
        public static final int bw = 2131296386;
        @m
        public static final int bx = 2131296387;
        @m
        public static final int by = 2131296388;
        @m
        public static final int bz = 2131296389;
        @m
        public static final int c = 2131296257;
        @m
        public static final int ca = 2131296412;
        @m
        public static final int cb = 2131296413;
        @m
        public static final int cc = 2131296414;
        @m
        public static final int cd = 2131296415;
        @m
        public static final int ce = 2131296416;
        @m
        public static final int cf = 2131296417;
        @m
        public static final int cg = 2131296418;
        @m
        public static final int ch = 2131296419;
        @m
        public static final int ci = 2131296420;
        @m
        public static final int cj = 2131296421;
        @m
        public static final int ck = 2131296422;
        @m
        public static final int cl = 2131296423;
        @m
        public static final int cm = 2131296424;
        @m
        public static final int cn = 2131296425;
        @m
        public static final int co = 2131296426;
        @m
        public static final int d = 2131296270;
        @m
        public static final int e = 2131296271;
        @m
        public static final int f = 2131296286;
        @m
        public static final int g = 2131296287;
        @m
        public static final int h = 2131296288;
        @m
        public static final int i = 2131296289;
        @m
        public static final int j = 2131296258;
        @m
        public static final int k = 2131296290;
        @m
        public static final int l = 2131296291;
        @m
        public static final int m = 2131296292;
        @m
        public static final int n = 2131296293;
        @m
        public static final int o = 2131296294;
        @m
        public static final int p = 2131296295;
        @m
        public static final int q = 2131296296;
        @m
        public static final int r = 2131296256;
        @m
        public static final int s = 2131296297;
        @m
        public static final int t = 2131296298;
        @m
        public static final int u = 2131296299;
        @m
        public static final int v = 2131296300;
        @m
        public static final int w = 2131296301;
        @m
        public static final int x = 2131296261;
        @m
        public static final int y = 2131296302;
        @m
        public static final int z = 2131296303;
    }

    public static final class Layout {
        @u
        public static final int a = 2131492865;
        @u
        public static final int b = 2131492866;
        @u
        public static final int c = 2131492867;
        @u
        public static final int d = 2131492868;
        @u
        public static final int e = 2131492869;
        @u
        public static final int f = 2131492864;
        @u
        public static final int g = 2131492870;
        @u
        public static final int h = 2131492871;
        @u
        public static final int i = 2131492872;
    }

    public static final class Strings {
        @r
        public static final int A = 2131624164;
        @r
        public static final int B = 2131624162;
        @r
        public static final int C = 2131624171;
        @r
        public static final int D = 2131624024;
        @r
        public static final int E = 2131623990;
        @r
        public static final int F = 2131623994;
        @r
        public static final int G = 2131624159;
        @r
        public static final int H = 2131624160;
        @r
        public static final int I = 2131624161;
        @r
        public static final int J = 2131624100;
        @r
        public static final int K = 2131623973;
        @r
        public static final int L = 2131624101;
        @r
        public static final int M = 2131623992;
        @r
        public static final int N = 2131623974;
        @r
        public static final int O = 2131624147;
        @r
        public static final int P = 2131624011;
        @r
        public static final int Q = 2131624144;
        @r
        public static final int R = 2131624183;
        @r
        public static final int S = 2131624067;
        @r
        public static final int T = 2131623975;
        @r
        public static final int U = 2131623976;
        @r
        public static final int V = 2131623977;
        @r
        public static final int W = 2131624027;
        @r
        public static final int X = 2131624104;
        @r
        public static final int Y = 2131624066;
        @r
        public static final int Z = 2131623986;
        @r
        public static final int a = 2131624182;
        @r
        public static final int aA = 2131623954;
        @r
        public static final int aB = 2131624112;
        @r
        public static final int aC = 2131624038;
        @r
        public static final int aD = 2131624110;
        @r
        public static final int aE = 2131623978;
        @r
        public static final int aF = 2131624200;
        @r
        public static final int aG = 2131623961;
        @r
        public static final int aH = 2131623962;
        @r
        public static final int aI = 2131623963;
        @r
        public static final int aJ = 2131624005;
        @r
        public static final int aK = 2131624026;
        @r
        public static final int aL = 2131624119;
        @r
        public static final int aM = 2131624120;
        @r
        public static final int aN = 2131623988;
        @r
        public static final int aO = 2131623989;
        @r
        public static final int aP = 2131623979;
        @r
        public static final int aQ = 2131623999;
        @r
        public static final int aR = 2131624113;
        @r
        public static final int aS = 2131624149;
        @r
        public static final int aT = 2131624169;
        @r
        public static final int aU = 2131624173;
        @r
        public static final int aV = 2131624174;
        @r
        public static final int aW = 2131624175;
        @r
        public static final int aX = 2131623940;
        @r
        public static final int aY = 2131623955;
        @r
        public static final int aZ = 2131624009;
        @r
        public static final int aa = 2131623987;
        @r
        public static final int ab = 2131624156;
        @r
        public static final int ac = 2131624063;
        @r
        public static final int ad = 2131624062;
        @r
        public static final int ae = 2131624058;
        @r
        public static final int af = 2131624059;
        @r
        public static final int ag = 2131624061;
        @r
        public static final int ah = 2131623995;
        @r
        public static final int ai = 2131624128;
        @r
        public static final int aj = 2131624129;
        @r
        public static final int ak = 2131624114;
        @r
        public static final int al = 2131624105;
        @r
        public static final int am = 2131624115;
        @r
        public static final int an = 2131624014;
        @r
        public static final int ao = 2131624106;
        @r
        public static final int ap = 2131624151;
        @r
        public static final int aq = 2131624021;
        @r
        public static final int ar = 2131624020;
        @r
        public static final int as = 2131624034;
        @r
        public static final int at = 2131624007;
        @r
        public static final int au = 2131624109;
        @r
        public static final int av = 2131624133;
        @r
        public static final int aw = 2131624140;
        @r
        public static final int ax = 2131624139;
        @r
        public static final int ay = 2131624138;
        @r
        public static final int az = 2131624137;
        @r
        public static final int b = 2131624036;
        @r
        public static final int bA = 2131623941;
        @r
        public static final int bB = 2131624179;
        @r
        public static final int bC = 2131624051;
        @r
        public static final int bD = 2131624060;
        @r
        public static final int bE = 2131624131;
        @r
        public static final int bF = 2131623980;
        @r
        public static final int bG = 2131624064;
        @r
        public static final int bH = 2131624196;
        @r
        public static final int bI = 2131624198;
        @r
        public static final int bJ = 2131623951;
        @r
        public static final int bK = 2131624008;
        @r
        public static final int bL = 2131624053;
        @r
        public static final int bM = 2131624165;
        @r
        public static final int bN = 2131624152;
        @r
        public static final int bO = 2131624150;
        @r
        public static final int bP = 2131624166;
        @r
        public static final int bQ = 2131624221;
        @r
        public static final int bR = 2131624185;
        @r
        public static final int bS = 2131624052;
        @r
        public static final int bT = 2131623993;
        @r
        public static final int bU = 2131623991;
        @r
        public static final int bV = 2131624125;
        @r
        public static final int bW = 2131623967;
        @r
        public static final int bX = 2131624136;
        @r
        public static final int bY = 2131623997;
        @r
        public static final int bZ = 2131623956;
        @r
        public static final int ba = 2131624195;
        @r
        public static final int bb = 2131624073;
        @r
        public static final int bc = 2131623996;
        @r
        public static final int bd = 2131624006;
        @r
        public static final int be = 2131624153;
        @r
        public static final int bf = 2131624155;
        @r
        public static final int bg = 2131624076;
        @r
        public static final int bh = 2131624054;
        @r
        public static final int bi = 2131624092;
        @r
        public static final int bj = 2131624093;
        @r
        public static final int bk = 2131624126;
        @r
        public static final int bl = 2131624089;
        @r
        public static final int bm = 2131624084;
        @r
        public static final int bn = 2131624090;
        @r
        public static final int bo = 2131624086;
        @r
        public static final int bp = 2131624077;
        @r
        public static final int bq = 2131624056;
        @r
        public static final int br = 2131624146;
        @r
        public static final int bs = 2131624079;
        @r
        public static final int bt = 2131624098;
        @r
        public static final int bu = 2131624099;
        @r
        public static final int bv = 2131624081;
        @r
        public static final int bw = 2131624142;
        @r
        public static final int bx = 2131624095;
        @r
        public static final int by = 2131624096;
        @r
        public static final int bz = 2131624191;
        @r
        public static final int c = 2131623936;
        @r
        public static final int cA = 2131624088;
        @r
        public static final int cB = 2131624078;
        @r
        public static final int cC = 2131624097;
        @r
        public static final int cD = 2131624094;
        @r
        public static final int cE = 2131624071;
        @r
        public static final int cF = 2131624069;
        @r
        public static final int cG = 2131624070;
        @r
        public static final int cH = 2131623981;
        @r
        public static final int cI = 2131624192;
        @r
        public static final int cJ = 2131624189;
        @r
        public static final int cK = 2131624057;
        @r
        public static final int cL = 2131624068;
        @r
        public static final int cM = 2131624211;
        @r
        public static final int cN = 2131623968;
        @r
        public static final int cO = 2131623964;
        @r
        public static final int cP = 2131624019;
        @r
        public static final int cQ = 2131624015;
        @r
        public static final int cR = 2131624016;
        @r
        public static final int cS = 2131624000;
        @r
        public static final int cT = 2131624040;
        @r
        public static final int cU = 2131624039;
        @r
        public static final int cV = 2131624041;
        @r
        public static final int cW = 2131624046;
        @r
        public static final int cX = 2131624042;
        @r
        public static final int cY = 2131624048;
        @r
        public static final int cZ = 2131624043;
        @r
        public static final int ca = 2131623952;
        @r
        public static final int cb = 2131624193;
        @r
        public static final int cc = 2131624188;
        @r
        public static final int cd = 2131624187;
        @r
        public static final int ce = 2131624116;
        @r
        public static final int cf = 2131624117;
        @r
        public static final int cg = 2131624145;
        @r
        public static final int ch = 2131624107;
        @r
        public static final int ci = 2131624170;
        @r
        public static final int cj = 2131623984;
        @r
        public static final int ck = 2131624013;
        @r
        public static final int cl = 2131624083;
        @r
        public static final int cm = 2131624082;
        @r
        public static final int cn = 2131624085;
        @r
        public static final int co = 2131624087;
        @r
        public static final int cp = 2131623985;
        @r
        public static final int cq = 2131624108;
        @r
        public static final int cr = 2131624167;
        @r
        public static final int cs = 2131624210;
        @r
        public static final int ct = 2131623942;
        @r
        public static final int cu = 2131623943;
        @r
        public static final int cv = 2131624029;
        @r
        public static final int cw = 2131624075;
        @r
        public static final int cx = 2131624111;
        @r
        public static final int cy = 2131624080;
        @r
        public static final int cz = 2131624091;
        @r
        public static final int d = 2131624035;
        @r
        public static final int dA = 2131624199;
        @r
        public static final int dB = 2131624197;
        @r
        public static final int dC = 2131624018;
        @r
        public static final int dD = 2131624017;
        @r
        public static final int dE = 2131624158;
        @r
        public static final int dF = 2131624141;
        @r
        public static final int dG = 2131623945;
        @r
        public static final int dH = 2131623946;
        @r
        public static final int dI = 2131624154;
        @r
        public static final int dJ = 2131624190;
        @r
        public static final int dK = 2131624010;
        @r
        public static final int dL = 2131624025;
        @r
        public static final int dM = 2131624074;
        @r
        public static final int dN = 2131624023;
        @r
        public static final int dO = 2131624102;
        @r
        public static final int dP = 2131623983;
        @r
        public static final int dQ = 2131624022;
        @r
        public static final int dR = 2131624132;
        @r
        public static final int dS = 2131623947;
        @r
        public static final int dT = 2131623948;
        @r
        public static final int dU = 2131624065;
        @r
        public static final int dV = 2131624181;
        @r
        public static final int dW = 2131624180;
        @r
        public static final int dX = 2131624121;
        @r
        public static final int dY = 2131624122;
        @r
        public static final int dZ = 2131624143;
        @r
        public static final int da = 2131624044;
        @r
        public static final int db = 2131624045;
        @r
        public static final int dc = 2131624049;
        @r
        public static final int dd = 2131624148;
        @r
        public static final int de = 2131624050;
        @r
        public static final int df = 2131624103;
        @r
        public static final int dg = 2131624028;
        @r
        public static final int dh = 2131623957;
        @r
        public static final int di = 2131623958;
        @r
        public static final int dj = 2131623959;
        @r
        public static final int dk = 2131624130;
        @r
        public static final int dl = 2131624135;
        @r
        public static final int dm = 2131624134;
        @r
        public static final int dn = 2131623965;
        @r
        public static final int doValue = 2131624201;
        @r
        public static final int dp = 2131624202;
        @r
        public static final int dq = 2131624012;
        @r
        public static final int dr = 2131623944;
        @r
        public static final int ds = 2131623969;
        @r
        public static final int dt = 2131623970;
        @r
        public static final int du = 2131623971;
        @r
        public static final int dv = 2131623982;
        @r
        public static final int dw = 2131624184;
        @r
        public static final int dx = 2131624030;
        @r
        public static final int dy = 2131624047;
        @r
        public static final int dz = 2131623953;
        @r
        public static final int e = 2131624031;
        @r
        public static final int ea = 2131624055;
        @r
        public static final int eb = 2131624127;
        @r
        public static final int ec = 2131624205;
        @r
        public static final int ed = 2131624219;
        @r
        public static final int ee = 2131624216;
        @r
        public static final int ef = 2131624206;
        @r
        public static final int eg = 2131624217;
        @r
        public static final int eh = 2131624207;
        @r
        public static final int ei = 2131624208;
        @r
        public static final int ej = 2131624215;
        @r
        public static final int ek = 2131624213;
        @r
        public static final int el = 2131624212;
        @r
        public static final int em = 2131624214;
        @r
        public static final int en = 2131624203;
        @r
        public static final int eo = 2131624204;
        @r
        public static final int ep = 2131624218;
        @r
        public static final int eq = 2131623949;
        @r
        public static final int er = 2131623960;
        @r
        public static final int es = 2131624118;
        @r
        public static final int et = 2131623950;
        @r
        public static final int eu = 2131624220;
        @r
        public static final int ev = 2131624209;
        @r
        public static final int ew = 2131624123;
        @r
        public static final int ex = 2131624124;
        @r
        public static final int ey = 2131623998;
        @r
        public static final int ez = 2131623972;
        @r
        public static final int f = 2131623937;
        @r
        public static final int g = 2131624002;
        @r
        public static final int h = 2131624001;
        @r
        public static final int i = 2131624176;
        @r
        public static final int j = 2131624037;
        @r
        public static final int k = 2131624186;
        @r
        public static final int l = 2131624177;
        @r
        public static final int m = 2131623938;
        @r
        public static final int n = 2131623939;
        @r
        public static final int o = 2131624033;
        @r
        public static final int p = 2131624032;
        @r
        public static final int q = 2131624003;
        @r
        public static final int r = 2131624178;
        @r
        public static final int s = 2131624194;
        @r
        public static final int t = 2131624004;
        @r
        public static final int u = 2131624072;
        @r
        public static final int v = 2131623966;
        @r
        public static final int w = 2131624157;
        @r
        public static final int x = 2131624163;
        @r
        public static final int y = 2131624168;
        @r
        public static final int z = 2131624172;
    }
}
